/*
 * Fills AddZhufuActivity's @Autowired fields from the launching Intent's extras when ARouter's
 * inject is called on the activity. Missing string extras leave those fields null, while role
 * keeps its current value, 0 by default.
 */
package com.mimevio.smartcommunity.ui.activity.invita;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddZhufuActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddZhufuActivity substitute = (AddZhufuActivity)target;
    substitute.houseId = substitute.getIntent().getStringExtra("houseId");
    substitute.projectId = substitute.getIntent().getStringExtra("projectId");
    substitute.buildingId = substitute.getIntent().getStringExtra("buildingId");
    substitute.room = substitute.getIntent().getStringExtra("room");
    substitute.role = substitute.getIntent().getIntExtra("role", substitute.role);
  }
}
