/*
 * Resolves data binding classes for the common module's eight layouts. getDataBinder turns a
 * layout resource id into a local index through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's
 * tag and builds the matching binding. getLayoutId goes the other way, from a tag string to the
 * layout id, and convertBrIdToString names variable ids. Adding a layout takes a new index
 * constant, an entry in both lookups and a switch case, with the tag text identical in every
 * place.
 */
package com.welsalia.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welsalia.common.databinding.AhzyDialogAuditAdViewBindingImpl;
import com.welsalia.common.databinding.AhzyDialogCommonConfirmBindingImpl;
import com.welsalia.common.databinding.AhzyDialogGoodCommentBindingImpl;
import com.welsalia.common.databinding.AhzyDialogResponseExceptionBindingImpl;
import com.welsalia.common.databinding.AhzyLayoutAuditAdViewBindingImpl;
import com.welsalia.common.databinding.DialogAhzyAppCloseConfirmBindingImpl;
import com.welsalia.common.databinding.DialogClockUserBindingImpl;
import com.welsalia.common.databinding.DialogPrivacyPolicyLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the common module's layouts to their binding classes, in the same shape as the app's mapper:
 * a tag key in LayoutIdLookup, an index in idToIndex and a case in getDataBinder for each layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local indexes used only as switch keys in getDataBinder. Each must be unique and match one
     * put in the static block below.
     */
    private static final int LAYOUT_AHZYDIALOGAUDITADVIEW = 1;
    private static final int LAYOUT_AHZYDIALOGCOMMONCONFIRM = 2;
    private static final int LAYOUT_AHZYDIALOGGOODCOMMENT = 3;
    private static final int LAYOUT_AHZYDIALOGRESPONSEEXCEPTION = 4;
    private static final int LAYOUT_AHZYLAYOUTAUDITADVIEW = 5;
    private static final int LAYOUT_DIALOGAHZYAPPCLOSECONFIRM = 6;
    private static final int LAYOUT_DIALOGCLOCKUSER = 7;
    private static final int LAYOUT_DIALOGPRIVACYPOLICYLAYOUT = 8;

    /**
     * Indexes start at 1: SparseIntArray.get gives 0 for a layout that is not handled here.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

    static {
        // Keys are R.layout resource ids and values are the local indexes above, so a layout id
        // from elsewhere reads back as 0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ahzy_dialog_audit_ad_view, LAYOUT_AHZYDIALOGAUDITADVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ahzy_dialog_common_confirm, LAYOUT_AHZYDIALOGCOMMONCONFIRM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ahzy_dialog_good_comment, LAYOUT_AHZYDIALOGGOODCOMMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ahzy_dialog_response_exception, LAYOUT_AHZYDIALOGRESPONSEEXCEPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ahzy_layout_audit_ad_view, LAYOUT_AHZYLAYOUTAUDITADVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ahzy_app_close_confirm, LAYOUT_DIALOGAHZYAPPCLOSECONFIRM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_clock_user, LAYOUT_DIALOGCLOCKUSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_privacy_policy_layout, LAYOUT_DIALOGPRIVACYPOLICYLAYOUT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.dialog_clock_user gives 7 and leads to DialogClockUserBindingImpl.
        // A layout from another module gives 0 and falls through to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only a positive index means this module owns the layout, and only then is the view's tag
        // checked.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A root view without any tag is rejected with RuntimeException before the switch.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case builds its own binding class. There is no default, so an index without a
            // case would leave the switch and return null.
            switch (localizedLayoutId) {
                case LAYOUT_AHZYDIALOGAUDITADVIEW: {
                    // The tag must equal this exact text: the layout name with the _0 suffix for
                    // the root view. Any other tag throws IllegalArgumentException naming what was
                    // received.
                    if ("layout/ahzy_dialog_audit_ad_view_0".equals(tag)) {
                        return new AhzyDialogAuditAdViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ahzy_dialog_audit_ad_view is invalid. Received: " + tag);
                }
                case LAYOUT_AHZYDIALOGCOMMONCONFIRM: {
                    if ("layout/ahzy_dialog_common_confirm_0".equals(tag)) {
                        return new AhzyDialogCommonConfirmBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ahzy_dialog_common_confirm is invalid. Received: " + tag);
                }
                case LAYOUT_AHZYDIALOGGOODCOMMENT: {
                    if ("layout/ahzy_dialog_good_comment_0".equals(tag)) {
                        return new AhzyDialogGoodCommentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ahzy_dialog_good_comment is invalid. Received: " + tag);
                }
                case LAYOUT_AHZYDIALOGRESPONSEEXCEPTION: {
                    if ("layout/ahzy_dialog_response_exception_0".equals(tag)) {
                        return new AhzyDialogResponseExceptionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ahzy_dialog_response_exception is invalid. Received: " + tag);
                }
                case LAYOUT_AHZYLAYOUTAUDITADVIEW: {
                    if ("layout/ahzy_layout_audit_ad_view_0".equals(tag)) {
                        return new AhzyLayoutAuditAdViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ahzy_layout_audit_ad_view is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGAHZYAPPCLOSECONFIRM: {
                    if ("layout/dialog_ahzy_app_close_confirm_0".equals(tag)) {
                        return new DialogAhzyAppCloseConfirmBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_ahzy_app_close_confirm is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGCLOCKUSER: {
                    if ("layout/dialog_clock_user_0".equals(tag)) {
                        return new DialogClockUserBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_clock_user is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGPRIVACYPOLICYLAYOUT: {
                    if ("layout/dialog_privacy_policy_layout_0".equals(tag)) {
                        return new DialogPrivacyPolicyLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_privacy_policy_layout is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids not in the table, telling the caller that this mapper has no
        // binding for the view.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // none of these layouts has a merge root, so no binding is built from several views
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same not-found value used for unknown tags.
        if (tag == null) {
            return 0;
        }
        // Looks up the whole tag in InnerLayoutIdLookup; "layout/dialog_clock_user_0" gives
        // R.layout.dialog_clock_user.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id that was never put, so ids outside 0 to 16 give
        // null.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        // Lists the library's base adapters mapper, so the data binding runtime consults it as
        // well as this one.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        /**
         * The same ids as the app's BR, since the app and this module share one BR numbering here.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(17);

        static {
            // Id 0, _all, is the id data binding uses for a change to every property. The other
            // ids follow the variable names in alphabetical order.
            sKeys.put(0, "_all");
            sKeys.put(1, "imgRs");
            sKeys.put(2, "isSupportToolbar");
            sKeys.put(3, "loadMoreState");
            sKeys.put(4, "onClickBack");
            sKeys.put(5, "onClickCancel");
            sKeys.put(6, "onClickClose");
            sKeys.put(7, "onClickConfirm");
            sKeys.put(8, "onClickGotoVip");
            sKeys.put(9, "onClickJump");
            sKeys.put(10, "onDeviceClickListener");
            sKeys.put(11, "onItemClickListener");
            sKeys.put(12, "page");
            sKeys.put(13, "position");
            sKeys.put(14, "title");
            sKeys.put(15, "url");
            sKeys.put(16, "viewModel");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * Tag-to-layout table for getLayoutId. Its keys must match the strings compared in
         * getDataBinder, or a layout found by tag would fail the tag check.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(8);

        static {
            sKeys.put("layout/ahzy_dialog_audit_ad_view_0", R.layout.ahzy_dialog_audit_ad_view);
            sKeys.put("layout/ahzy_dialog_common_confirm_0", R.layout.ahzy_dialog_common_confirm);
            sKeys.put("layout/ahzy_dialog_good_comment_0", R.layout.ahzy_dialog_good_comment);
            sKeys.put("layout/ahzy_dialog_response_exception_0", R.layout.ahzy_dialog_response_exception);
            sKeys.put("layout/ahzy_layout_audit_ad_view_0", R.layout.ahzy_layout_audit_ad_view);
            sKeys.put("layout/dialog_ahzy_app_close_confirm_0", R.layout.dialog_ahzy_app_close_confirm);
            sKeys.put("layout/dialog_clock_user_0", R.layout.dialog_clock_user);
            sKeys.put("layout/dialog_privacy_policy_layout_0", R.layout.dialog_privacy_policy_layout);
        }
    }
}
