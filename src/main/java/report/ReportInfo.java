/*
 * Plain holder for a report's name, urgency flag and JSON parameters.
 */
package report;

import org.json.JSONObject;

public class ReportInfo {
    public String name;
    public boolean urgent;

    public JSONObject params;
}
