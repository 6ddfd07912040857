/*
 * Plain data holder for one report: two ids, extra text, content and a timestamp.
 */
package evteza;

public class EvteZa {

    public String appId = "";
    public String extra = "";
    public String sdkId = "";
    public String content = "";

    /**
     * 上报时间
     */
    public long timestamp = 0;


}
