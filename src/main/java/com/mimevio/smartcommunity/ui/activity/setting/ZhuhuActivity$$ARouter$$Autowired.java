/*
 * Copies the launching intent's string extras houseId, isHired and role into ZhuhuActivity's
 * houseId, isHired and identity fields.
 */
package com.mimevio.smartcommunity.ui.activity.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ZhuhuActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ZhuhuActivity substitute = (ZhuhuActivity)target;
    // An absent extra yields null and overwrites the field, so isHired's initial "1" does not
    // survive a launch without that extra.
    substitute.houseId = substitute.getIntent().getStringExtra("houseId");
    substitute.isHired = substitute.getIntent().getStringExtra("isHired");
    substitute.identity = substitute.getIntent().getStringExtra("role");
  }
}
