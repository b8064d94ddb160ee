/*
 * Registration step where the user picks a role and enters a name, an ID card number and an
 * invitation code. initData reads the numberId extra that the previous screen's Next handlers put
 * and fills the role spinner. initView wires the back and next buttons to listeners built around
 * this activity.
 */
package com.ralvedex.bbk.activity.main;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:用户注册之填写身份资料
 */
public class RegisterTwoActivity extends ZDevActivity {

    @BindID(viewId = R.id.head_title)
    private TextView titleView;

    @BindID(viewId = R.id.head_service)
    private ImageButton serviceButton;

    @BindID(viewId = R.id.head_return)
    private Button backButton;

    @BindID(viewId = R.id.next_btn)
    private Button nextButton;

    @BindID(viewId = R.id.selects_pinner)
    Spinner roleSpinner;

    @BindID(viewId = R.id.yz_name)
    EditText nameEdit;

    @BindID(viewId = R.id.yz_idcard)
    EditText idCardEdit;

    @BindID(viewId = R.id.invitationcode)
    EditText invitationCodeEdit;

    String numberId;
    private List<String> roleList = new ArrayList<String>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_two;
    }

    @Override
    public void initData() {
        titleView.setText("注册");
        serviceButton.setVisibility(View.GONE);

        // Requires the starting intent to carry extras: getExtras returns null otherwise, and the
        // getString call would then throw.
        numberId = this.getIntent().getExtras().getString("numberId");
        setupOwnerSpinner();
    }

    // 填充身份角色下拉框：业主、业主家属
    public void setupOwnerSpinner() {
        // roleList is appended to and never cleared, so each role appears once only because this
        // runs once from initData. Positions follow the order of adding: 0 is 业主, 1 is 业主家属.
        roleList.add("业主");
        roleList.add("业主家属");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, roleList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        roleSpinner.setAdapter(adapter);
    }

    @Override
    public void initView() {
        backButton.setOnClickListener(new RegisterTwoBackListener(this));
        nextButton.setOnClickListener(new RegisterTwoNextListener(this));
    }


}
