/*
 * Collects a service-provider application form, checks the required entries, and sends them with
 * DealerApplyTask, opening DealerAddSuccessActivity when the request succeeds. onCreate inflates
 * the layout, binds the view fields through ButterKnife, then calls uiti, which wires the action
 * bar, the address picker, three yes/no checkbox pairs and the submit button. The checkbox
 * listeners and the address listener write into shared String fields (agriculture, dryingTower,
 * zfProject, adcode). The submit handler reads those fields together with the text boxes, which
 * are read only at the moment of submitting.
 */
package love.wintrue.com.agr.ui.login;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.bean.AddressBeaseBean;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.DealerApplyTask;
import love.wintrue.com.agr.utils.ActivityConfig;
import love.wintrue.com.agr.utils.ActivityUtil;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;
import love.wintrue.com.agr.widget.area.BottomDialog;
import love.wintrue.com.agr.widget.area.OnAddressSelectedListener;

@ActivityConfig
public class DealerAddActivity extends BaseActivity {

    /**
     * Assigned by ButterKnife.bind in onCreate through DealerAddActivity$$ViewBinder; none of
     * these views may be touched before that call.
     */
    CommonActionBar commonActionBar;
    EditText dealerAddName;//姓名
    EditText dealerAddCompanyname;//公司名称
    TextView dealerAddAddress;//地址
    RelativeLayout dealerAddAddressRl;
    EditText dealerAddTelphone;//手机号码
    EditText dealerAddZzmj;//服务种植面积
    EditText dealerAddZynzw;//主要作物
    EditText dealerAddTdqk;//团队情况
    CheckBox dealerAddYjncYes;//聘请农艺师
    CheckBox dealerAddYjncNo;//聘请农艺师
    EditText dealerAddLssc;//粮食储存
    CheckBox dealerAddZfxmYes;//参与政府项目
    CheckBox dealerAddZfxmNo;//参与政府项目
    TextView dealerAddBtn;//填报
    CheckBox dealerAddHgtYes;//是否有烘干塔
    CheckBox dealerAddHgtNo;//是否有烘干塔

    /**
     * Copies of the text boxes, refreshed on each submit tap just before validation, so edits made
     * after an earlier tap are always picked up.
     */
    String dealerName,companyName,area,cropName,teams,grainStorage;
    /**
     * Each flag holds "1", "0" or "" when neither box of its pair is ticked, starting at "" so an
     * untouched pair is sent empty; adcode stays null until an address is picked, and the submit
     * check treats that as missing.
     */
    String agriculture = "",dryingTower = "",zfProject = "",adcode,mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_dealer_add);
        // Binding must come before uiti, which dereferences the bound fields at once.
        ButterKnife.bind(this);
        uiti();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Installs all listeners; it runs once per activity instance, so each listener below is
     * attached exactly once.
     */
    private void uiti() {


        commonActionBar.setLeftImgBtn(R.drawable.icon_back,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DealerAddActivity.this.finish();
                    }
                });
        commonActionBar.setActionBarTitle("服务商申请填报");
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(ContextCompat.getDrawable(this, R.drawable.title_bg));
        commonActionBar.setTitleColor(Color.WHITE);

        // The picker is built lazily on the first tap and reused; the address listener sets
        // mDialogArea back to null after it closes, so the next tap builds a fresh dialog.
        dealerAddAddressRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialogArea==null){//地址选择弹框
                    mDialogArea=new BottomDialog (DealerAddActivity.this);
                    mDialogArea.init("address_selcet");
                    mDialogArea.setOnAddressSelectedListener( onAddressSelectedListener);
                }
                mDialogArea.show();
            }
        });

        // Each Yes/No pair acts like a radio group that can also be left empty: ticking one box
        // unticks its partner and records "1" or "0".
        dealerAddYjncYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    // The partner is unticked before the flag is written. Unticking it fires the
                    // partner's listener with false, which sets agriculture to "". Assigning "1"
                    // afterwards makes the final value correct; in the other order it would end up
                    // "".
                    dealerAddYjncNo.setChecked(false);
                    agriculture="1";
                }else {
                    // Unticking the only ticked box leaves the pair unanswered, so "" is what gets
                    // submitted.
                    agriculture="";
                }

            }
        });

        dealerAddYjncNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    dealerAddYjncYes.setChecked(false);
                    agriculture="0";
                }else {
                    agriculture="";
                }
            }
        });

        // Same ordering rule as the dealerAddYjnc pair: untick the partner first, then write
        // dryingTower.
        dealerAddHgtYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    dealerAddHgtNo.setChecked(false);
                    dryingTower="1";
                }else {
                    dryingTower="";
                }

            }
        });

        dealerAddHgtNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    dealerAddHgtYes.setChecked(false);
                    dryingTower="0";
                }else {
                    dryingTower="";
                }
            }
        });

        // Same ordering rule again, for zfProject.
        dealerAddZfxmYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    dealerAddZfxmNo.setChecked(false);
                    zfProject="1";
                }else {
                    zfProject="";
                }

            }
        });

        dealerAddZfxmNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    dealerAddZfxmYes.setChecked(false);
                    zfProject="0";
                }else {
                    zfProject="";
                }
            }
        });

        // Reads every text box, runs the checks in order and sends the request only when all of
        // them pass.
        dealerAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dealerName=dealerAddName.getText().toString();
                companyName=dealerAddCompanyname.getText().toString();
                mobile=dealerAddTelphone.getText().toString();
                area=dealerAddZzmj.getText().toString();
                cropName=dealerAddZynzw.getText().toString();
                teams=dealerAddTdqk.getText().toString();
                grainStorage=dealerAddLssc.getText().toString();
                // Checks run name, address, phone, dealerAddZzmj, dealerAddZynzw, and the first
                // failure shows its toast and returns. For example, with the name empty and no
                // address picked, only the name prompt appears.
                if (TextUtils.isEmpty(dealerName)){
                    showToastMsg("请输入您的姓名");
                    return;
                }
                // The address is checked through adcode rather than the dealerAddAddress text,
                // because adcode is set only by the picker.
                if (TextUtils.isEmpty(adcode)){
                    showToastMsg("请选择地址");
                    return;
                }
                if (TextUtils.isEmpty(mobile)){
                    showToastMsg("请输入您的电话号码");
                    return;
                }
                if (TextUtils.isEmpty(area)){
                    showToastMsg("请输入服务种植面积");
                    return;
                }
                if (TextUtils.isEmpty(cropName)){
                    showToastMsg("请输入主要种植作物");
                    return;
                }

                // companyName, teams, grainStorage and the three flags are not checked and may be
                // sent as empty strings.
                httpRequestDealerApply(dealerName,companyName,mobile,adcode,area,cropName,teams,agriculture,dryingTower,zfProject,grainStorage);

            }
        });
    }

    /**
     * The parameters are passed to the task constructor in exactly this order, with mobile before
     * adcode; reordering either side silently swaps values.
     */
    private void httpRequestDealerApply(String dealerName, String companyName, String mobile, String adcode, String area, String cropName, String teams, String agriculture, String dryingTower, String zfProject, String grainStorage) {
        DealerApplyTask task = new DealerApplyTask(this, dealerName, companyName, mobile, adcode, area, cropName, teams, agriculture, dryingTower, zfProject, grainStorage);
        task.setCallBack(true, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String s) {
                // The success screen is opened first, and then this form is finished, so going
                // back from the success screen does not return to the filled form.
                ActivityUtil.next(DealerAddActivity.this, DealerAddSuccessActivity.class);
                finish();
            }

            @Override
            public void onFailure(String code, String message) {
                // On failure the form stays open with its input intact, and the server's message
                // is shown so the user can correct and resubmit.
                showToastMsg(message);
            }
        });
        task.send(this);
    }



    /**
     * Holds the open address picker, or null when none is open; it is created in the address row's
     * click handler and cleared by the listener below.
     */
    private BottomDialog mDialogArea;//地址

    /**
     * Receives the picker's result, writes the readable address into dealerAddAddress, and stores
     * the chosen area id in adcode for submission.
     */
    private OnAddressSelectedListener onAddressSelectedListener = new OnAddressSelectedListener() {
        @Override
        public void onAddressSelected(AddressBeaseBean province, AddressBeaseBean city, AddressBeaseBean county, AddressBeaseBean street) {
            // The deepest non-null level wins. For example, with street null and county set, the
            // text becomes the province, city and county names joined without separators, and
            // adcode becomes the county's id.
            if (street != null) {
                dealerAddAddress.setText(province.getArea_name() + city.getArea_name() + county.getArea_name() + street.getArea_name());
                adcode = street.getArea_id();
            } else if (county != null) {
                dealerAddAddress.setText(province.getArea_name() + city.getArea_name() + county.getArea_name());
                adcode = county.getArea_id();
            } else if (city != null) {
                dealerAddAddress.setText(province.getArea_name() + city.getArea_name());
                adcode = city.getArea_id();
            } else {
                dealerAddAddress.setText(province.getArea_name());
                adcode = province.getArea_id();
            }
            // Dismissing and then nulling the field makes the next tap on the address row create a
            // new dialog instead of reusing this one.
            if (mDialogArea != null) {
                mDialogArea.dismiss();
                mDialogArea = null;
            }
        }

        // A shop-type choice only closes the picker; the address text and adcode keep their
        // earlier values.
        @Override
        public void onShopTypeSelected(AddressBeaseBean provinceBean, AddressBeaseBean cityBean, AddressBeaseBean areaBean, AddressBeaseBean shopTypeBean) {
            if (mDialogArea != null) {
                mDialogArea.dismiss();
                mDialogArea = null;
            }
        }

        // Closing the picker without choosing also leaves adcode unchanged and clears the
        // reference, so the next tap starts a fresh picker.
        @Override
        public void onDialogDismiss() {
            if (mDialogArea != null) {
                mDialogArea.dismiss();
                mDialogArea = null;
            }
        }
    };


}
