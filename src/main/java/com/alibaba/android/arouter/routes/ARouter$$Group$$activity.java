/*
 * Builds the route table for the routing group named activity. The router hands loadInto a map,
 * and each entry ties a path string to a RouteMeta. That RouteMeta holds the route type, the
 * destination class, the same path, the group name, an optional map of parameter names to type
 * codes, a priority of -1 and an extra value of Integer.MIN_VALUE. The class holds no state, and
 * every call adds the same 31 entries, so calling it again only overwrites them. Each key must
 * match the path argument exactly, since lookups go by the key while the RouteMeta keeps its own
 * copy of the path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mimevio.smartcommunity.ui.activity.CallHisoryTabFragment;
import com.mimevio.smartcommunity.ui.activity.FaceFragment;
import com.mimevio.smartcommunity.ui.activity.FamilyFragment;
import com.mimevio.smartcommunity.ui.activity.HouseActivity;
import com.mimevio.smartcommunity.ui.activity.LoginActivity;
import com.mimevio.smartcommunity.ui.activity.MessageDetailActivity;
import com.mimevio.smartcommunity.ui.activity.OpenDoorTabFragment;
import com.mimevio.smartcommunity.ui.activity.ProfileActivity;
import com.mimevio.smartcommunity.ui.activity.ResidentActivity;
import com.mimevio.smartcommunity.ui.activity.SettingActivity;
import com.mimevio.smartcommunity.ui.activity.UpdateDoorPwdActivity;
import com.mimevio.smartcommunity.ui.activity.WebviewActivity;
import com.mimevio.smartcommunity.ui.activity.invita.AddVistorActivity;
import com.mimevio.smartcommunity.ui.activity.invita.AddZhufuActivity;
import com.mimevio.smartcommunity.ui.activity.invita.InvitationActivity;
import com.mimevio.smartcommunity.ui.activity.invita.InvitationDetailActivity;
import com.mimevio.smartcommunity.ui.activity.invita.VisitorInvitationActivity;
import com.mimevio.smartcommunity.ui.activity.setting.AboutMeActivity;
import com.mimevio.smartcommunity.ui.activity.setting.BellSetActivity;
import com.mimevio.smartcommunity.ui.activity.setting.CallTransferActivity;
import com.mimevio.smartcommunity.ui.activity.setting.DisturbActivity;
import com.mimevio.smartcommunity.ui.activity.setting.HarassActivity;
import com.mimevio.smartcommunity.ui.activity.setting.NoiceSetActivity;
import com.mimevio.smartcommunity.ui.activity.setting.ZhuhuActivity;
import com.mimevio.smartcommunity.ui.activity.user.AddFaceActivity;
import com.mimevio.smartcommunity.ui.activity.user.BindPhoneActivity;
import com.mimevio.smartcommunity.ui.activity.user.DoorPsdActivity;
import com.mimevio.smartcommunity.ui.activity.user.EditPhoneActivity;
import com.mimevio.smartcommunity.ui.activity.user.EditUserActivity;
import com.mimevio.smartcommunity.ui.fragment.HomeFragment;
import com.mimevio.smartcommunity.ui.img.ImagePagerPreviewActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no fields; the router keeps the map this fills, so the entries outlive any instance of the
 * class.
 */
public class ARouter$$Group$$activity implements IRouteGroup {
  /**
   * Adds entries with plain put calls. An entry already in the passed map under the same path is
   * replaced, and a null map fails with a NullPointerException at the first put.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> map) {
    // The build arguments in order are the route type, the class to open, the path (kept equal to
    // the map key), the group name and the parameter type map. That map is null where no
    // injectable parameters are declared for the route. The last two are a priority of -1 and an
    // extra int.
    map.put("/activity/about_me_path", RouteMeta.build(RouteType.ACTIVITY, AboutMeActivity.class, "/activity/about_me_path", "activity", null, -1, Integer.MIN_VALUE));
    map.put("/activity/add_face_path", RouteMeta.build(RouteType.ACTIVITY, AddFaceActivity.class, "/activity/add_face_path", "activity", null, -1, Integer.MIN_VALUE));
    map.put("/activity/add_visitor_path", RouteMeta.build(RouteType.ACTIVITY, AddVistorActivity.class, "/activity/add_visitor_path", "activity", null, -1, Integer.MIN_VALUE));
    // Each double-brace HashMap is an anonymous subclass created fresh on every loadInto call. Its
    // keys are the extra names the router may inject into the destination, and each value is a
    // type code telling it how to read that extra. For example, houseId and room share code 8, so
    // they are read the same way, while role uses 3.
    map.put("/activity/add_zhufu_path", RouteMeta.build(RouteType.ACTIVITY, AddZhufuActivity.class, "/activity/add_zhufu_path", "activity", new HashMap<String, Integer>() {{put("houseId", 8); put("role", 3); put("projectId", 8); put("room", 8); put("buildingId", 8); }}, -1, Integer.MIN_VALUE));
    map.put("/activity/bell_path", RouteMeta.build(RouteType.ACTIVITY, BellSetActivity.class, "/activity/bell_path", "activity", null, -1, Integer.MIN_VALUE));
    map.put("/activity/bind_phone_path", RouteMeta.build(RouteType.ACTIVITY, BindPhoneActivity.class, "/activity/bind_phone_path", "activity", null, -1, Integer.MIN_VALUE));
    map.put("/activity/call_history_path", RouteMeta.build(RouteType.ACTIVITY, CallHisoryTabFragment.class, "/activity/call_history_path", "activity", null, -1, Integer.MIN_VALUE));
    map.put("/activity/call_transfer_path", RouteMeta.build(RouteType.ACTIVITY, CallTransferActivity.class, "/activity/call_transfer_path", "activity", null, -1, Integer.MIN_VALUE));
    map.put("/activity/disturb_path", RouteMeta.build(RouteType.ACTIVITY, DisturbActivity.class, "/activity/disturb_path", "activity", null, -1, Integer.MIN_VALUE));
    map.put("/activity/door_pwd_path", RouteMeta.build(RouteType.ACTIVITY, DoorPsdActivity.class, "/activity/door_pwd_path", "activity", null, -1, Integer.MIN_VALUE));
    map.put("/activity/edit_phone_path", RouteMeta.build(RouteType.ACTIVITY, EditPhoneActivity.class, "/activity/edit_phone_path", "activity", null, -1, Integer.MIN_VALUE));
    // Declares one parameter, type, with code 3, the same code role gets on the add_zhufu and
    // house_hold routes.
    map.put("/activity/edit_user_path", RouteMeta.build(RouteType.ACTIVITY, EditUserActivity.class, "/activity/edit_user_path", "activity", new HashMap<String, Integer>() {{put("type", 3); }}, -1, Integer.MIN_VALUE));
    map.put("/activity/face_fragment_path", RouteMeta.build(RouteType.ACTIVITY, FaceFragment.class, "/activity/face_fragment_path", "activity", null, -1, Integer.MIN_VALUE));
    map.put("/activity/family_path", RouteMeta.build(RouteType.ACTIVITY, FamilyFragment.class, "/activity/family_path", "activity", null, -1, Integer.MIN_VALUE));
    map.put("/activity/harass_path", RouteMeta.build(RouteType.ACTIVITY, HarassActivity.class, "/activity/harass_path", "activity", null, -1, Integer.MIN_VALUE));
    // Declares the same keys as add_zhufu, but roomAddr takes the place of room, so callers must
    // use the name that matches the route they open.
    map.put("/activity/house_hold", RouteMeta.build(RouteType.ACTIVITY, ResidentActivity.class, "/activity/house_hold", "activity", new HashMap<String, Integer>() {{put("houseId", 8); put("role", 3); put("projectId", 8); put("roomAddr", 8); put("buildingId", 8); }}, -1, Integer.MIN_VALUE));
    map.put("/activity/house_path", RouteMeta.build(RouteType.ACTIVITY, HouseActivity.class, "/activity/house_path", "activity", null, -1, Integer.MIN_VALUE));
    map.put("/activity/image_preview_path", RouteMeta.build(RouteType.ACTIVITY, ImagePagerPreviewActivity.class, "/activity/image_preview_path", "activity", null, -1, Integer.MIN_VALUE));
    // The two keys are read with different type codes, 8 for id and 3 for status.
    map.put("/activity/invita_detail", RouteMeta.build(RouteType.ACTIVITY, InvitationDetailActivity.class, "/activity/invita_detail", "activity", new HashMap<String, Integer>() {{put("id", 8); put("status", 3); }}, -1, Integer.MIN_VALUE));
    // Declares four parameters: sex uses code 3, while phone, userName and room use 8.
    map.put("/activity/invitation_letter_path", RouteMeta.build(RouteType.ACTIVITY, InvitationActivity.class, "/activity/invitation_letter_path", "activity", new HashMap<String, Integer>() {{put("phone", 8); put("sex", 3); put("userName", 8); put("room", 8); }}, -1, Integer.MIN_VALUE));
    map.put("/activity/login_path", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/activity/login_path", "activity", null, -1, Integer.MIN_VALUE));
    // This is the one entry typed FRAGMENT. Navigating to it yields an instance of the class for
    // the caller to attach, instead of starting a screen the way the ACTIVITY entries do.
    map.put("/activity/main_path", RouteMeta.build(RouteType.FRAGMENT, HomeFragment.class, "/activity/main_path", "activity", null, -1, Integer.MIN_VALUE));
    map.put("/activity/message_detail_path", RouteMeta.build(RouteType.ACTIVITY, MessageDetailActivity.class, "/activity/message_detail_path", "activity", null, -1, Integer.MIN_VALUE));
    map.put("/activity/noice_setting_path", RouteMeta.build(RouteType.ACTIVITY, NoiceSetActivity.class, "/activity/noice_setting_path", "activity", null, -1, Integer.MIN_VALUE));
    map.put("/activity/open_door_path", RouteMeta.build(RouteType.ACTIVITY, OpenDoorTabFragment.class, "/activity/open_door_path", "activity", null, -1, Integer.MIN_VALUE));
    map.put("/activity/profile_path", RouteMeta.build(RouteType.ACTIVITY, ProfileActivity.class, "/activity/profile_path", "activity", null, -1, Integer.MIN_VALUE));
    map.put("/activity/setting_path", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/activity/setting_path", "activity", null, -1, Integer.MIN_VALUE));
    map.put("/activity/update_door_pwd", RouteMeta.build(RouteType.ACTIVITY, UpdateDoorPwdActivity.class, "/activity/update_door_pwd", "activity", null, -1, Integer.MIN_VALUE));
    map.put("/activity/visitor_invitation_path", RouteMeta.build(RouteType.ACTIVITY, VisitorInvitationActivity.class, "/activity/visitor_invitation_path", "activity", null, -1, Integer.MIN_VALUE));
    map.put("/activity/webview_path", RouteMeta.build(RouteType.ACTIVITY, WebviewActivity.class, "/activity/webview_path", "activity", null, -1, Integer.MIN_VALUE));
    // Here role takes code 8 rather than the 3 it has on add_zhufu and house_hold, so the same
    // extra name is read as a different type on this route; isHired also uses 8.
    map.put("/activity/zhuhu_set_path", RouteMeta.build(RouteType.ACTIVITY, ZhuhuActivity.class, "/activity/zhuhu_set_path", "activity", new HashMap<String, Integer>() {{put("houseId", 8); put("role", 8); put("isHired", 8); }}, -1, Integer.MIN_VALUE));
  }
}
