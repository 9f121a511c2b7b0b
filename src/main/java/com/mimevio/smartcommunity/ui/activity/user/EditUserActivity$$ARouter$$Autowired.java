/*
 * Reads the "type" int extra from EditUserActivity's launching Intent into its type field. When
 * the extra is absent, the field's current value is kept as the default. This runs when the
 * activity calls ARouter's inject.
 */
package com.mimevio.smartcommunity.ui.activity.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditUserActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditUserActivity substitute = (EditUserActivity)target;
    // With no "type" extra, the field keeps its int default of 0 unless it was set earlier.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
