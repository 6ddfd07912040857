/*
 * Lets a wrapped ur stand where an e is expected, forwarding each overridden call unchanged and
 * returning the delegate's results directly. It covers more calls than er_2, including eg(), er(),
 * h(), the no-argument t() and two extra callback overloads. Because er_2 extends ur, an instance
 * of a concrete er_2 subclass can be wrapped here, stacking the two adapters. The class is
 * abstract, and q() exposes the delegate.
 */
package com.bytedance.sdk.openadsdk.cn.h;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.cn.bridge.e;
import com.bytedance.sdk.openadsdk.cn.bridge.gs;
import com.bytedance.sdk.openadsdk.cn.bridge.h;
import com.bytedance.sdk.openadsdk.cn.bridge.mj;
import com.bytedance.sdk.openadsdk.cn.bridge.ur;
import com.bytedance.sdk.openadsdk.cn.bridge.yb;
import com.bytedance.sdk.openadsdk.cn.h.t.er;
import com.bytedance.sdk.openadsdk.m.t.er.er.t;

import java.util.List;
import java.util.Map;

public abstract class t_2 extends e {

    /**
     * Set once in the constructor and used by every forwarding method. A null value only fails on
     * the first forwarded call.
     */
    private final ur t_7;

    public t_2(ur delegate) {
        this.t_7 = delegate;
    }

    @Override
    public Map<String, Object> bj() {
        return this.t_7.bj();
    }

    @Override
    public int cn() {
        return this.t_7.cn();
    }

    @Override
    public String e() {
        return this.t_7.e();
    }

    @Override
    public int eg() {
        return this.t_7.eg();
    }

    /**
     * Returns whatever object the delegate supplies, without wrapping or copying it.
     */
    @Override
    public t er() {
        return this.t_7.er();
    }

    @Override
    public void er(Activity activity) {
        this.t_7.er(activity);
    }

    @Override
    public void er(Dialog dialog, Integer[] integers) {
        this.t_7.er(dialog, integers);
    }

    @Override
    public void er(Double ratio) {
        this.t_7.er(ratio);
    }

    @Override
    public List<mj> g() {
        return this.t_7.g();
    }

    @Override
    public mj gs() {
        return this.t_7.gs();
    }

    @Override
    public int h() {
        return this.t_7.h();
    }

    @Override
    public Bitmap i() {
        return this.t_7.i();
    }

    @Override
    public h j() {
        return this.t_7.j();
    }

    @Override
    public int le() {
        return this.t_7.le();
    }

    @Override
    public void m() {
        this.t_7.m();
    }

    @Override
    public int mj() {
        return this.t_7.mj();
    }

    @Override
    public View n() {
        // Unlike er_2, no logging happens here; the view is returned as is.
        return this.t_7.n();
    }

    @Override
    public com.bytedance.sdk.openadsdk.cn.h.er.eg pb() {
        return this.t_7.pb();
    }

    @Override
    public gs pf() {
        return this.t_7.pf();
    }

    /**
     * Gives access to the wrapped ur itself, so calls on the result bypass any overrides a
     * subclass adds to this wrapper.
     */
    public ur q() {
        return this.t_7;
    }

    /**
     * The double comes straight from the delegate with no rounding or default.
     */
    @Override
    public double t() {
        return this.t_7.t();
    }

    @Override
    public yb t(Activity activity) {
        return this.t_7.t(activity);
    }

    @Override
    public yb t(Dialog dialog, Integer[] integers) {
        return this.t_7.t(dialog, integers);
    }

    @Override
    public void t(Activity activity, com.bytedance.sdk.openadsdk.pf.t.er.t.t callback) {
        this.t_7.t(activity, callback);
    }

    @Override
    public void t(ViewGroup viewGroup, View view, com.bytedance.sdk.openadsdk.z.t.er.t.t viewCallback) {
        this.t_7.t(viewGroup, view, viewCallback);
    }

    /**
     * Both view lists and the extra view keep their argument positions on the way to the delegate.
     */
    @Override
    public void t(ViewGroup viewGroup, List<View> list, List<View> list2, View view, com.bytedance.sdk.openadsdk.z.t.er.t.t viewCallback) {
        this.t_7.t(viewGroup, list, list2, view, viewCallback);
    }

    @Override
    public void t(ViewGroup viewGroup, List<View> list, List<View> list2, com.bytedance.sdk.openadsdk.z.t.er.t.t viewCallback) {
        this.t_7.t(viewGroup, list, list2, viewCallback);
    }

    @Override
    public void t(ViewGroup viewGroup, List<View> quadList1, List<View> quadList2, List<View> quadList3, View view, com.bytedance.sdk.openadsdk.z.t.er.t.t viewCallback) {
        this.t_7.t(viewGroup, quadList1, quadList2, quadList3, view, viewCallback);
    }

    /**
     * The four lists are forwarded in the same order, so the delegate sees each list in the slot
     * the caller chose.
     */
    @Override
    public void t(ViewGroup viewGroup, List<View> quadList1, List<View> quadList2, List<View> quadList3, List<View> quadList4, View view, com.bytedance.sdk.openadsdk.z.t.er.t.t viewCallback) {
        this.t_7.t(viewGroup, quadList1, quadList2, quadList3, quadList4, view, viewCallback);
    }

    @Override
    public void t(er listener) {
        this.t_7.t(listener);
    }

    @Override
    public void t(com.bytedance.sdk.openadsdk.cn.h.t.h callback) {
        this.t_7.t(callback);
    }

    /**
     * Overload choice among these single-argument t methods is made at compile time from the
     * argument's static type. A null literal therefore needs a cast to reach this one.
     */
    @Override
    public void t(com.bytedance.sdk.openadsdk.m.t.er.t.er callback) {
        this.t_7.t(callback);
    }

    /**
     * A separate overload from the one above with a distinct parameter type, so each callback kind
     * reaches the matching delegate method.
     */
    @Override
    public void t(com.bytedance.sdk.openadsdk.m.t.er.t.t callbackAdapter) {
        this.t_7.t(callbackAdapter);
    }

    @Override
    public void t(com.bytedance.sdk.openadsdk.z.t.er.t.h callback) {
        this.t_7.t(callback);
    }

    @Override
    public void t(Double ec) {
        this.t_7.t(ec);
    }

    /**
     * The number and both strings reach the delegate unconverted and in the same order.
     */
    @Override
    public void t(Double num, String micro, String cpm) {
        this.t_7.t(num, micro, cpm);
    }

    @Override
    public void t(String target) {
        this.t_7.t(target);
    }

    @Override
    public mj tt() {
        return this.t_7.tt();
    }

    @Override
    public String tx() {
        return this.t_7.tx();
    }

    @Override
    public String u() {
        return this.t_7.u();
    }

    @Override
    public int ur() {
        return this.t_7.ur();
    }

    @Override
    public int v() {
        return this.t_7.v();
    }

    @Override
    public void y() {
        this.t_7.y();
    }

    /**
     * The string is returned unmodified, including when the delegate returns null.
     */
    @Override
    public String yb() {
        return this.t_7.yb();
    }
}
