/*
 * Copies InvitationActivity's launch extras into its fields when ARouter's inject is given that
 * activity. The extras are userName, phone, sex and room.
 */
package com.mimevio.smartcommunity.ui.activity.invita;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies InvitationActivity's launch extras into its fields when ARouter inject is called.
 */
public class InvitationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InvitationActivity substitute = (InvitationActivity)target;
    // A missing string extra leaves the field null.
    substitute.userName = substitute.getIntent().getStringExtra("userName");
    substitute.phone = substitute.getIntent().getStringExtra("phone");
    // The field's current value is the fallback, so without a sex extra it keeps what it had,
    // which is 0 on a fresh activity.
    substitute.sex = substitute.getIntent().getIntExtra("sex", substitute.sex);
    substitute.room = substitute.getIntent().getStringExtra("room");
  }
}
