/*
 * Connects layouts to their generated binding classes for the data-binding runtime, using three
 * static tables. The static blocks fill the tables before any lookup. idToIndex maps an R.layout
 * id to a case number from 1 to 27. LayoutIdLookup maps a root tag string such as
 * "layout/item_music_0" back to its R.layout id, and BrIdLookup maps a binding property id to its
 * name. getDataBinder checks that the root view's tag matches the layout and then builds that
 * layout's BindingImpl. collectDependencies returns two further mappers, one from the base
 * adapters library and one from the common module, which the runtime can ask about layouts missing
 * from these tables.
 */
package com.bririvik.touping;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bririvik.touping.databinding.ActivityLoginBindingImpl;
import com.bririvik.touping.databinding.ActivityMainBindingImpl;
import com.bririvik.touping.databinding.DialogVideoCastBindingImpl;
import com.bririvik.touping.databinding.DialogVipBack1BindingImpl;
import com.bririvik.touping.databinding.DialogVipBack2BindingImpl;
import com.bririvik.touping.databinding.DialogWelcomeVipBackBindingImpl;
import com.bririvik.touping.databinding.FragmentAboutUsBindingImpl;
import com.bririvik.touping.databinding.FragmentAccountSettingBindingImpl;
import com.bririvik.touping.databinding.FragmentBaseListBindingImpl;
import com.bririvik.touping.databinding.FragmentDeviceBindingImpl;
import com.bririvik.touping.databinding.FragmentHistoryTabBindingImpl;
import com.bririvik.touping.databinding.FragmentHomeBindingImpl;
import com.bririvik.touping.databinding.FragmentMineBindingImpl;
import com.bririvik.touping.databinding.FragmentMirrorCloseBindingImpl;
import com.bririvik.touping.databinding.FragmentMusicPreviewBindingImpl;
import com.bririvik.touping.databinding.FragmentPhotoPreviewBindingImpl;
import com.bririvik.touping.databinding.FragmentVideoPreviewBindingImpl;
import com.bririvik.touping.databinding.FragmentVipBindingImpl;
import com.bririvik.touping.databinding.FragmentWelcomeBindingImpl;
import com.bririvik.touping.databinding.FragmentWelcomeVipBindingImpl;
import com.bririvik.touping.databinding.ItemDailogCastBindingImpl;
import com.bririvik.touping.databinding.ItemGoodBindingImpl;
import com.bririvik.touping.databinding.ItemMusicBindingImpl;
import com.bririvik.touping.databinding.ItemPhotoBindingImpl;
import com.bririvik.touping.databinding.ItemVideoBindingImpl;
import com.bririvik.touping.databinding.ItemWelcomeGoodBindingImpl;
import com.bririvik.touping.databinding.LayoutDeviceInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Sized for 27 entries. SparseIntArray.get returns 0 for a missing key, so numbering starts at
     * 1 and a result of 0 means "not one of this module's layouts". Each value must match a case
     * label in getDataBinder.
     */
    public static final SparseIntArray idToIndex = new SparseIntArray(27);

    /**
     * Holds the reverse table used by getLayoutId. As a nested static class, its static block runs
     * only when the class is first used, not when the outer class loads.
     */
    public static class LayoutIdLookup {
        /**
         * Keys are the tag strings "layout/<name>_0" expected on a layout's root view. Values are
         * the matching R.layout ids, with one entry for each of the 27 layouts.
         */
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(27);

        static {
            // Each key must be exactly the same string that getDataBinder compares the view tag
            // against. Otherwise getLayoutId and getDataBinder disagree about the same layout.
            layoutIds.put("layout/activity_login_0", R.layout.activity_login);
            layoutIds.put("layout/activity_main_0", R.layout.activity_main);
            layoutIds.put("layout/dialog_video_cast_0", R.layout.dialog_video_cast);
            layoutIds.put("layout/dialog_vip_back1_0", R.layout.dialog_vip_back1);
            layoutIds.put("layout/dialog_vip_back2_0", R.layout.dialog_vip_back2);
            layoutIds.put("layout/dialog_welcome_vip_back_0", R.layout.dialog_welcome_vip_back);
            layoutIds.put("layout/fragment_about_us_0", R.layout.fragment_about_us);
            layoutIds.put("layout/fragment_account_setting_0", R.layout.fragment_account_setting);
            layoutIds.put("layout/fragment_base_list_0", R.layout.fragment_base_list);
            layoutIds.put("layout/fragment_device_0", R.layout.fragment_device);
            layoutIds.put("layout/fragment_history_tab_0", R.layout.fragment_history_tab);
            layoutIds.put("layout/fragment_home_0", R.layout.fragment_home);
            layoutIds.put("layout/fragment_mine_0", R.layout.fragment_mine);
            layoutIds.put("layout/fragment_mirror_close_0", R.layout.fragment_mirror_close);
            layoutIds.put("layout/fragment_music_preview_0", R.layout.fragment_music_preview);
            layoutIds.put("layout/fragment_photo_preview_0", R.layout.fragment_photo_preview);
            layoutIds.put("layout/fragment_video_preview_0", R.layout.fragment_video_preview);
            layoutIds.put("layout/fragment_vip_0", R.layout.fragment_vip);
            layoutIds.put("layout/fragment_welcome_0", R.layout.fragment_welcome);
            layoutIds.put("layout/fragment_welcome_vip_0", R.layout.fragment_welcome_vip);
            layoutIds.put("layout/item_dailog_cast_0", R.layout.item_dailog_cast);
            layoutIds.put("layout/item_good_0", R.layout.item_good);
            layoutIds.put("layout/item_music_0", R.layout.item_music);
            layoutIds.put("layout/item_photo_0", R.layout.item_photo);
            layoutIds.put("layout/item_video_0", R.layout.item_video);
            layoutIds.put("layout/item_welcome_good_0", R.layout.item_welcome_good);
            layoutIds.put("layout/layout_device_info_0", R.layout.layout_device_info);
        }
    }

    static {
        // Numbering follows the alphabetical order of the layout names. Adding a layout needs a
        // new number here, a new case in getDataBinder and a new key in LayoutIdLookup.
        idToIndex.put(R.layout.activity_login, 1);
        idToIndex.put(R.layout.activity_main, 2);
        idToIndex.put(R.layout.dialog_video_cast, 3);
        idToIndex.put(R.layout.dialog_vip_back1, 4);
        idToIndex.put(R.layout.dialog_vip_back2, 5);
        idToIndex.put(R.layout.dialog_welcome_vip_back, 6);
        idToIndex.put(R.layout.fragment_about_us, 7);
        idToIndex.put(R.layout.fragment_account_setting, 8);
        idToIndex.put(R.layout.fragment_base_list, 9);
        idToIndex.put(R.layout.fragment_device, 10);
        idToIndex.put(R.layout.fragment_history_tab, 11);
        idToIndex.put(R.layout.fragment_home, 12);
        idToIndex.put(R.layout.fragment_mine, 13);
        idToIndex.put(R.layout.fragment_mirror_close, 14);
        idToIndex.put(R.layout.fragment_music_preview, 15);
        idToIndex.put(R.layout.fragment_photo_preview, 16);
        idToIndex.put(R.layout.fragment_video_preview, 17);
        idToIndex.put(R.layout.fragment_vip, 18);
        idToIndex.put(R.layout.fragment_welcome, 19);
        idToIndex.put(R.layout.fragment_welcome_vip, 20);
        idToIndex.put(R.layout.item_dailog_cast, 21);
        idToIndex.put(R.layout.item_good, 22);
        idToIndex.put(R.layout.item_music, 23);
        idToIndex.put(R.layout.item_photo, 24);
        idToIndex.put(R.layout.item_video, 25);
        idToIndex.put(R.layout.item_welcome_good, 26);
        idToIndex.put(R.layout.layout_device_info, 27);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A missing key yields 0, not an exception, which is why the check below is "> 0".
        int localizedLayoutId = idToIndex.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // For a known layout, a missing tag is an error and not a null result. The runtime
            // therefore never gets a null binding for one of these layouts.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                // Each case calls equals on the string literal, so a tag that is not a String, or
                // a different layout's tag, fails the match. It then raises
                // IllegalArgumentException with the received tag in the message, and the case
                // never falls through to the next one.
                switch (localizedLayoutId) {
                    case 1:
                        if ("layout/activity_login_0".equals(tag)) {
                            return new ActivityLoginBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                    case 2:
                        if ("layout/activity_main_0".equals(tag)) {
                            return new ActivityMainBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                    case 3:
                        if ("layout/dialog_video_cast_0".equals(tag)) {
                            return new DialogVideoCastBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_video_cast is invalid. Received: " + tag);
                    case 4:
                        if ("layout/dialog_vip_back1_0".equals(tag)) {
                            return new DialogVipBack1BindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_vip_back1 is invalid. Received: " + tag);
                    case 5:
                        if ("layout/dialog_vip_back2_0".equals(tag)) {
                            return new DialogVipBack2BindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_vip_back2 is invalid. Received: " + tag);
                    case 6:
                        if ("layout/dialog_welcome_vip_back_0".equals(tag)) {
                            return new DialogWelcomeVipBackBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_welcome_vip_back is invalid. Received: " + tag);
                    case 7:
                        if ("layout/fragment_about_us_0".equals(tag)) {
                            return new FragmentAboutUsBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_about_us is invalid. Received: " + tag);
                    case 8:
                        if ("layout/fragment_account_setting_0".equals(tag)) {
                            return new FragmentAccountSettingBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_account_setting is invalid. Received: " + tag);
                    case 9:
                        if ("layout/fragment_base_list_0".equals(tag)) {
                            return new FragmentBaseListBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_base_list is invalid. Received: " + tag);
                    case 10:
                        if ("layout/fragment_device_0".equals(tag)) {
                            return new FragmentDeviceBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_device is invalid. Received: " + tag);
                    case 11:
                        if ("layout/fragment_history_tab_0".equals(tag)) {
                            return new FragmentHistoryTabBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_history_tab is invalid. Received: " + tag);
                    case 12:
                        if ("layout/fragment_home_0".equals(tag)) {
                            return new FragmentHomeBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                    case 13:
                        if ("layout/fragment_mine_0".equals(tag)) {
                            return new FragmentMineBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
                    case 14:
                        if ("layout/fragment_mirror_close_0".equals(tag)) {
                            return new FragmentMirrorCloseBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_mirror_close is invalid. Received: " + tag);
                    case 15:
                        if ("layout/fragment_music_preview_0".equals(tag)) {
                            return new FragmentMusicPreviewBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_music_preview is invalid. Received: " + tag);
                    case 16:
                        if ("layout/fragment_photo_preview_0".equals(tag)) {
                            return new FragmentPhotoPreviewBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_photo_preview is invalid. Received: " + tag);
                    case 17:
                        if ("layout/fragment_video_preview_0".equals(tag)) {
                            return new FragmentVideoPreviewBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_video_preview is invalid. Received: " + tag);
                    case 18:
                        if ("layout/fragment_vip_0".equals(tag)) {
                            return new FragmentVipBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_vip is invalid. Received: " + tag);
                    case 19:
                        if ("layout/fragment_welcome_0".equals(tag)) {
                            return new FragmentWelcomeBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
                    case 20:
                        if ("layout/fragment_welcome_vip_0".equals(tag)) {
                            return new FragmentWelcomeVipBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_welcome_vip is invalid. Received: " + tag);
                    case 21:
                        if ("layout/item_dailog_cast_0".equals(tag)) {
                            return new ItemDailogCastBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_dailog_cast is invalid. Received: " + tag);
                    case 22:
                        if ("layout/item_good_0".equals(tag)) {
                            return new ItemGoodBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_good is invalid. Received: " + tag);
                    case 23:
                        if ("layout/item_music_0".equals(tag)) {
                            return new ItemMusicBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_music is invalid. Received: " + tag);
                    case 24:
                        if ("layout/item_photo_0".equals(tag)) {
                            return new ItemPhotoBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_photo is invalid. Received: " + tag);
                    case 25:
                        if ("layout/item_video_0".equals(tag)) {
                            return new ItemVideoBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_video is invalid. Received: " + tag);
                    case 26:
                        if ("layout/item_welcome_good_0".equals(tag)) {
                            return new ItemWelcomeGoodBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_welcome_good is invalid. Received: " + tag);
                    case 27:
                        if ("layout/layout_device_info_0".equals(tag)) {
                            return new LayoutDeviceInfoBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_device_info is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layouts that are not in idToIndex. This leaves the runtime free to ask
        // the dependency mappers.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The short-circuit order matters: the null and length checks run before views[0] is read,
        // so an empty array cannot cause an index error. For example, a one-element array for
        // R.layout.fragment_home whose view has no tag passes every test and reaches the throw.
        if (views == null || views.length == 0 || idToIndex.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
        if (tmpVal != null) {
            return tmpVal.intValue();
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return BrIdLookup.brNames.get(id);
    }

    /**
     * Property id table, loaded the first time convertBrIdToString is called.
     */
    public static class BrIdLookup {
        /**
         * Sized for 17 names. Id 0, "_all", is kept separate from the named properties 1 to 16,
         * which follow alphabetical order.
         */
        public static final SparseArray<String> brNames = new SparseArray<>(17);

        static {
            brNames.put(0, "_all");
            brNames.put(1, "imgRs");
            brNames.put(2, "isSupportToolbar");
            brNames.put(3, "loadMoreState");
            brNames.put(4, "onClickBack");
            brNames.put(5, "onClickCancel");
            brNames.put(6, "onClickClose");
            brNames.put(7, "onClickConfirm");
            brNames.put(8, "onClickGotoVip");
            brNames.put(9, "onClickJump");
            brNames.put(10, "onDeviceClickListener");
            brNames.put(11, "onItemClickListener");
            brNames.put(12, "page");
            brNames.put(13, "position");
            brNames.put(14, "title");
            brNames.put(15, "url");
            brNames.put(16, "viewModel");
        }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(8);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.welsalia.common.DataBinderMapperImpl());
        return result;
    }
}
