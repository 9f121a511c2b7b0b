/*
 * Copies the launching Intent's extras into ResidentActivity's @Autowired fields when ARouter's
 * inject is called with that activity. Each extra is looked up by the key given in the field's
 * name attribute.
 */
package com.mimevio.smartcommunity.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ResidentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ResidentActivity substitute = (ResidentActivity)target;
    substitute.roomAddr = substitute.getIntent().getStringExtra("roomAddr");
    substitute.houseId = substitute.getIntent().getStringExtra("houseId");
    substitute.projectId = substitute.getIntent().getStringExtra("projectId");
    substitute.buildingId = substitute.getIntent().getStringExtra("buildingId");
    // A missing "role" extra falls back to the field's current value, which is 0 from its
    // initializer. A missing string extra leaves its field null.
    substitute.role = substitute.getIntent().getIntExtra("role", substitute.role);
  }
}
