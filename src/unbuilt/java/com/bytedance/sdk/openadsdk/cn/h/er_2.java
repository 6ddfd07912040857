/*
 * Lets a wrapped u stand where a ur is expected by forwarding each overridden call to it
 * unchanged. Results come straight from the delegate and nothing is cached. The one addition is
 * n(), which logs the view it returns. The class is abstract, so concrete subclasses complete it
 * and may replace any forwarding method, and sm() hands back the wrapped delegate.
 */
package com.bytedance.sdk.openadsdk.cn.h;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.cn.bridge.gs;
import com.bytedance.sdk.openadsdk.cn.bridge.h;
import com.bytedance.sdk.openadsdk.cn.bridge.mj;
import com.bytedance.sdk.openadsdk.cn.bridge.u;
import com.bytedance.sdk.openadsdk.cn.bridge.ur;
import com.bytedance.sdk.openadsdk.cn.bridge.yb;
import com.bytedance.sdk.openadsdk.cn.h.t.er;
import com.bytedance.sdk.openadsdk.pf.t.er.t.t;

import java.util.List;
import java.util.Map;

public abstract class er_2 extends ur {

    /**
     * Fixed at construction and read by every forwarding method. A null delegate is accepted here
     * and only fails, with a NullPointerException, on the first forwarded call.
     */
    private final u t_6;

    public er_2(u delegate) {
        this.t_6 = delegate;
    }

    @Override
    public Map<String, Object> bj() {
        return this.t_6.bj();
    }

    @Override
    public int cn() {
        return this.t_6.cn();
    }

    @Override
    public String e() {
        return this.t_6.e();
    }

    @Override
    public void er(Activity activity) {
        this.t_6.er(activity);
    }

    @Override
    public void er(Dialog dialog, Integer[] integers) {
        this.t_6.er(dialog, integers);
    }

    @Override
    public void er(Double ratio) {
        this.t_6.er(ratio);
    }

    @Override
    public List<mj> g() {
        return this.t_6.g();
    }

    @Override
    public mj gs() {
        return this.t_6.gs();
    }

    @Override
    public Bitmap i() {
        return this.t_6.i();
    }

    @Override
    public h j() {
        return this.t_6.j();
    }

    @Override
    public int le() {
        return this.t_6.le();
    }

    @Override
    public void m() {
        this.t_6.m();
    }

    @Override
    public int mj() {
        return this.t_6.mj();
    }

    @Override
    public View n() {
        View view = this.t_6.n();
        // Logs under the dev tag with a fixed marker and the view, which may print as null. The
        // returned value is not altered.
        com.bytedance.sdk.component.utils.mj.eg("dev", "3-BaseFeedAd:" + ((int) 140016) + ":view=" + view);
        return view;
    }

    @Override
    public com.bytedance.sdk.openadsdk.cn.h.er.eg pb() {
        return this.t_6.pb();
    }

    @Override
    public gs pf() {
        return this.t_6.pf();
    }

    /**
     * Returns the wrapped reference itself, so callers act on the same object this wrapper
     * forwards to.
     */
    public u sm() {
        return this.t_6;
    }

    @Override
    public yb t(Activity activity) {
        return this.t_6.t(activity);
    }

    @Override
    public yb t(Dialog dialog, Integer[] integers) {
        return this.t_6.t(dialog, integers);
    }

    @Override
    public void t(Activity activity, t callback) {
        this.t_6.t(activity, callback);
    }

    @Override
    public void t(ViewGroup viewGroup, View view, com.bytedance.sdk.openadsdk.z.t.er.t.t viewCallback) {
        this.t_6.t(viewGroup, view, viewCallback);
    }

    /**
     * The two view lists and the extra view keep their positions, so the delegate receives each
     * list in the same slot the caller used.
     */
    @Override
    public void t(ViewGroup viewGroup, List<View> list, List<View> list2, View view, com.bytedance.sdk.openadsdk.z.t.er.t.t viewCallback) {
        this.t_6.t(viewGroup, list, list2, view, viewCallback);
    }

    @Override
    public void t(ViewGroup viewGroup, List<View> list, List<View> list2, com.bytedance.sdk.openadsdk.z.t.er.t.t viewCallback) {
        this.t_6.t(viewGroup, list, list2, viewCallback);
    }

    /**
     * The three lists are forwarded in order; swapping arguments here would change which list the
     * delegate gets in each position.
     */
    @Override
    public void t(ViewGroup viewGroup, List<View> quadList1, List<View> quadList2, List<View> quadList3, View view, com.bytedance.sdk.openadsdk.z.t.er.t.t viewCallback) {
        this.t_6.t(viewGroup, quadList1, quadList2, quadList3, view, viewCallback);
    }

    @Override
    public void t(ViewGroup viewGroup, List<View> quadList1, List<View> quadList2, List<View> quadList3, List<View> quadList4, View view, com.bytedance.sdk.openadsdk.z.t.er.t.t viewCallback) {
        this.t_6.t(viewGroup, quadList1, quadList2, quadList3, quadList4, view, viewCallback);
    }

    /**
     * Several t overloads take one reference argument, so a bare null literal is ambiguous and
     * must be cast to pick one.
     */
    @Override
    public void t(er listener) {
        this.t_6.t(listener);
    }

    @Override
    public void t(com.bytedance.sdk.openadsdk.cn.h.t.h callback) {
        this.t_6.t(callback);
    }

    @Override
    public void t(com.bytedance.sdk.openadsdk.z.t.er.t.h callback) {
        this.t_6.t(callback);
    }

    @Override
    public void t(Double ec) {
        this.t_6.t(ec);
    }

    /**
     * The number and both strings pass through unconverted and in the same order.
     */
    @Override
    public void t(Double num, String micro, String cpm) {
        this.t_6.t(num, micro, cpm);
    }

    @Override
    public void t(String target) {
        this.t_6.t(target);
    }

    @Override
    public mj tt() {
        return this.t_6.tt();
    }

    @Override
    public String tx() {
        return this.t_6.tx();
    }

    @Override
    public String u() {
        return this.t_6.u();
    }

    @Override
    public int ur() {
        return this.t_6.ur();
    }

    @Override
    public int v() {
        return this.t_6.v();
    }

    @Override
    public void y() {
        this.t_6.y();
    }

    @Override
    public String yb() {
        return this.t_6.yb();
    }
}
