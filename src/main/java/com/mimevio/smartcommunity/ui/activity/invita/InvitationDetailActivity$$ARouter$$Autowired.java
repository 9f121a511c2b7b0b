/*
 * Copies InvitationDetailActivity's id and status launch extras into its fields when ARouter's
 * inject is given that activity.
 */
package com.mimevio.smartcommunity.ui.activity.invita;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies InvitationDetailActivity's launch extras into its fields when ARouter inject is called.
 */
public class InvitationDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InvitationDetailActivity substitute = (InvitationDetailActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
    // Without a status extra the field keeps its current value, 0 on a fresh activity, which shows
    // neither the void button nor the voided stamp.
    substitute.status = substitute.getIntent().getIntExtra("status", substitute.status);
  }
}
