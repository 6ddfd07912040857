/*
 * Routes SparseArray messages to the abstract operations of an object extending tx, as tt does but
 * for codes 140101 to 140119. t reads the call code, takes arguments from positions 0 upward,
 * wraps Function callbacks in listener types and calls the matching overload. Codes it does not
 * handle go to tx.t. The value-set request returns an eighteen-entry SparseArray built once by the
 * private t() and cached in t_4 through u_(). Inside the switch only 140101, 140102 and 140116
 * return a result.
 */
package com.bytedance.sdk.openadsdk.cn.h.er;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import valueset.PluginValueSetAdapter;

public abstract class u extends tx {
    /**
     * Cache for u_(): null until the first value-set request, after which the same array is handed
     * out every time.
     */
    private SparseArray<Object> t_4;

    @Override
    public Object t(SparseArray<Object> paramData) {
        if (paramData == null) {
            return null;
        }
        PluginValueSetAdapter.ValueReader paramTemp1 =
                (PluginValueSetAdapter.ValueReader) new PluginValueSetAdapter(paramData).build();
        // The call code decides everything below. Arguments sit at keys 0, 1, 2 ... in call order,
        // and each case reads only the positions it needs, so extra entries at higher positions
        // are ignored.
        int num = paramTemp1.intValue(-99999987);
        paramTemp1.objectValue(-99999985, Class.class);
        // -99999986 asks for the value set; any other code selects a call
        if (num != -99999986) {
            switch (num) {
                case 140101: {
                    // 140101 and 140102 both return a yb from an overload of t. They differ only
                    // in passing either an Activity or a Dialog plus an Integer array.
                    return t(paramTemp1.objectValue(0, Activity.class));
                }
                case 140102: {
                    // Position 0 holds the Dialog and position 1 the array. A missing array is
                    // replaced by an empty one, so the implementation never sees null; 140113 does
                    // the same.
                    Integer[] obj = paramTemp1.arrayValue(1, Integer.class);
                    return t(paramTemp1.objectValue(0, Dialog.class), obj == null ? new Integer[0] : obj);
                }
                case 140103: {
                    // Cases 140103 to 140107 take a ViewGroup first and a Function last, wrapped
                    // in the same listener type. The number of List arguments in between grows
                    // from none to four, and 140104 has two Lists but no View. The Function's
                    // position therefore shifts from 2 up to 6.
                    t(paramTemp1.objectValue(0, ViewGroup.class), paramTemp1.objectValue(1, View.class), new com.bytedance.sdk.openadsdk.z.t.er.t.t(paramTemp1.objectValue(2, Function.class)));
                    break;
                }
                case 140104: {
                    // The lists arrive as raw List and reach the List<View> parameters through an
                    // unchecked conversion, so their element types are not checked at this point.
                    t(paramTemp1.objectValue(0, ViewGroup.class), paramTemp1.objectValue(1, List.class), paramTemp1.objectValue(2, List.class), new com.bytedance.sdk.openadsdk.z.t.er.t.t(paramTemp1.objectValue(3, Function.class)));
                    break;
                }
                case 140105: {
                    t(paramTemp1.objectValue(0, ViewGroup.class), paramTemp1.objectValue(1, List.class), paramTemp1.objectValue(2, List.class), paramTemp1.objectValue(3, View.class), new com.bytedance.sdk.openadsdk.z.t.er.t.t(paramTemp1.objectValue(4, Function.class)));
                    break;
                }
                case 140106: {
                    t(paramTemp1.objectValue(0, ViewGroup.class), paramTemp1.objectValue(1, List.class), paramTemp1.objectValue(2, List.class), paramTemp1.objectValue(3, List.class), paramTemp1.objectValue(4, View.class), new com.bytedance.sdk.openadsdk.z.t.er.t.t(paramTemp1.objectValue(5, Function.class)));
                    break;
                }
                case 140107: {
                    t(paramTemp1.objectValue(0, ViewGroup.class), paramTemp1.objectValue(1, List.class), paramTemp1.objectValue(2, List.class), paramTemp1.objectValue(3, List.class), paramTemp1.objectValue(4, List.class), paramTemp1.objectValue(5, View.class), new com.bytedance.sdk.openadsdk.z.t.er.t.t(paramTemp1.objectValue(6, Function.class)));
                    break;
                }
                case 140108: {
                    // Same callback wrapper as tt's 150103 case, sent to the cn.h.t.h overload.
                    t(new com.bytedance.sdk.openadsdk.cn.h.t.h(paramTemp1.objectValue(0, Function.class)));
                    break;
                }
                case 140109: {
                    er(paramTemp1.objectValue(0, Activity.class));
                    break;
                }
                case 140110: {
                    m();
                    break;
                }
                case 140111: {
                    // 140111 and 140119 wrap the Function at position 0 in two different listener
                    // types, which picks the overload of t that receives it.
                    t(new com.bytedance.sdk.openadsdk.z.t.er.t.h(paramTemp1.objectValue(0, Function.class)));
                    break;
                }
                case 140112: {
                    t(paramTemp1.objectValue(0, Activity.class), new com.bytedance.sdk.openadsdk.pf.t.er.t.t(paramTemp1.objectValue(1, Function.class)));
                    break;
                }
                case 140113: {
                    Integer[] obj = paramTemp1.arrayValue(1, Integer.class);
                    // Reads the same arguments as 140102, but passes them to er and returns
                    // nothing.
                    er(paramTemp1.objectValue(0, Dialog.class), obj == null ? new Integer[0] : obj);
                    break;
                }
                case 140114: {
                    y();
                    break;
                }
                case 140115: {
                    paramTemp1.objectValue(0, Activity.class);
                    break;
                }
                case 140116: {
                    // Hands the z() result back to the caller instead of null.
                    return  z();
                }
                case 140117: {
                    // The widest call, with seven positions. Its two Functions, at positions 5 and
                    // 6, are wrapped in different listener types, and the first uses the same type
                    // as 140103 to 140107.
                    t(paramTemp1.objectValue(0, Activity.class), paramTemp1.objectValue(1, ViewGroup.class), paramTemp1.objectValue(2, List.class), paramTemp1.objectValue(3, List.class), paramTemp1.objectValue(4, List.class), new com.bytedance.sdk.openadsdk.z.t.er.t.t(paramTemp1.objectValue(5, Function.class)), new com.bytedance.sdk.openadsdk.mediation.ad.t.er.t.eg(paramTemp1.objectValue(6, Function.class)));
                    break;
                }
                case 140118: {
                    t(paramTemp1.objectValue(0, String.class));
                    break;
                }
                case 140119: {
                    t(new com.bytedance.sdk.openadsdk.z.t.er.t.er(paramTemp1.objectValue(0, Function.class)));
                    break;
                }
                default:
                    // Unhandled codes, including 210101 to 210104, pass to tx.t, which parses
                    // paramData again. Codes unknown there too end with null.
                    return super.t(paramData);
            }
            return null;
        }
        // Reached only for -99999986. It returns the cached SparseArray directly, with no
        // sparseArray() conversion as in tt.
        return u_();
    }

    private SparseArray<Object> t() {
        // Each entry pairs a key with a Supplier whose get() calls one getter on this instance, so
        // every read through a Supplier invokes that getter afresh. Keys run from 140001 to
        // 140018, with 140018 (e) added after 140004. Each get() returns the getter's result as
        // is, whether an int, String, Bitmap, View, Map, list or other object.
        com.bytedance.sdk.openadsdk.cn.eg builder = com.bytedance.sdk.openadsdk.cn.eg.t();
        builder.t(140001, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<Object>() {
            @Override
            public Object get() {
                return u.this.gs();
            }
        }));
        builder.t(140002, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<Object>() {
            @Override
            public Object get() {
                return u.this.i();
            }
        }));
        builder.t(140003, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<Object>() {
            @Override
            public Object get() {
                return u.this.yb();
            }
        }));
        builder.t(140004, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<Object>() {
            @Override
            public Object get() {
                return u.this.tx();
            }
        }));
        builder.t(140018, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<Object>() {
            @Override
            public Object get() {
                return u.this.e();
            }
        }));
        builder.t(140005, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<Object>() {
            @Override
            public Object get() {
                return u.this.ur();
            }
        }));
        builder.t(140006, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<Object>() {
            @Override
            public Object get() {
                return u.this.le();
            }
        }));
        // Here mj() is the int getter, not the mj type. The mj type is what 140001 and 140009
        // return, through gs() and tt().
        builder.t(140007, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<Object>() {
            @Override
            public Object get() {
                return u.this.mj();
            }
        }));
        builder.t(140008, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<Object>() {
            @Override
            public Object get() {
                return u.this.u();
            }
        }));
        builder.t(140009, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<Object>() {
            @Override
            public Object get() {
                return u.this.tt();
            }
        }));
        // 140010 supplies g(), a list of mj objects, each of which answers its own value-set
        // request with keys 230001 to 230005.
        builder.t(140010, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<Object>() {
            @Override
            public Object get() {
                return u.this.g();
            }
        }));
        builder.t(140011, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<Object>() {
            @Override
            public Object get() {
                return u.this.v();
            }
        }));
        builder.t(140012, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<Object>() {
            @Override
            public Object get() {
                return u.this.cn();
            }
        }));
        builder.t(140013, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<Object>() {
            @Override
            public Object get() {
                return u.this.pb();
            }
        }));
        builder.t(140014, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<Object>() {
            @Override
            public Object get() {
                return u.this.j();
            }
        }));
        builder.t(140015, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<Object>() {
            @Override
            public Object get() {
                return u.this.pf();
            }
        }));
        builder.t(140016, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<Object>() {
            @Override
            public Object get() {
                return u.this.n();
            }
        }));
        builder.t(140017, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<Object>() {
            @Override
            public Object get() {
                return u.this.bj();
            }
        }));
        return builder.er();
    }

    @Override
    public Object apply(Object obj) {
        return t((SparseArray) obj);
    }

    public abstract yb t(Dialog dialog, Integer[] obj);

    public abstract yb t(Activity paramActivity);

    public abstract void t(ViewGroup paramViewGroup, View paramView, com.bytedance.sdk.openadsdk.z.t.er.t.t powerGroup);

    public abstract void t(ViewGroup paramViewGroup, List<View> paramList1, List<View> paramList2, List<View> paramList3, View paramView, com.bytedance.sdk.openadsdk.z.t.er.t.t powerGroup);

    public abstract void t(ViewGroup paramViewGroup, List<View> paramList1, List<View> paramList2, List<View> paramList3, List<View> paramList4, View paramView, com.bytedance.sdk.openadsdk.z.t.er.t.t powerGroup);

    public abstract void t(ViewGroup paramViewGroup, List<View> paramList1, List<View> paramList2, com.bytedance.sdk.openadsdk.z.t.er.t.t powerGroup);

    public abstract void t(ViewGroup paramViewGroup, List<View> paramList1, List<View> paramList2, View paramView, com.bytedance.sdk.openadsdk.z.t.er.t.t powerGroup);

    public abstract void t(Activity paramActivity, ViewGroup paramViewGroup, List<View> paramList1, List<View> paramList2, List<View> paramList3, com.bytedance.sdk.openadsdk.z.t.er.t.t powerGroup, com.bytedance.sdk.openadsdk.mediation.ad.t.er.t.eg popupGroup);

    public abstract void t(Activity paramActivity, com.bytedance.sdk.openadsdk.pf.t.er.t.t powerGroup);

    public abstract void t(com.bytedance.sdk.openadsdk.cn.h.t.h callback);

    public abstract void t(com.bytedance.sdk.openadsdk.z.t.er.t.h listener);

    public abstract void t(com.bytedance.sdk.openadsdk.z.t.er.t.er listener);

    public abstract void er(Dialog dialog, Integer[] obj);

    public abstract String yb();

    public abstract List<mj> g();

    public abstract mj gs();

    public abstract void er(Activity paramActivity);

    public abstract Bitmap i();

    public abstract String e();

    public abstract void y();

    public abstract com.bytedance.sdk.openadsdk.mediation.manager.t.er.t.gs z();

    public abstract String u();

    public abstract h j();

    public abstract int mj();

    public abstract Map<String, Object> bj();

    public abstract int le();

    public abstract void t(String paramString);

    public abstract int v();

    public abstract int cn();

    public abstract int ur();

    public abstract View n();

    public abstract mj tt();

    public abstract gs pf();

    public abstract void m();

    public abstract eg pb();

    public abstract String tx();

    /**
     * Builds the set on the first call only. Later calls return the same SparseArray instance, so
     * any change a receiver makes to it is seen by every later caller.
     */
    public SparseArray<Object> u_() {
        if (t_4 != null) {
            return t_4;
        }
        return t_4 = t();
    }
}
