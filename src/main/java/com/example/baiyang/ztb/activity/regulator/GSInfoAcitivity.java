/*
 * Shows one publicity record for review and sends the reviewer's decision. onCreate binds the
 * views, then getInfo reads the id and tag extras and posts the id, storing the parsed record in
 * gs and filling six text views. The pass and reject buttons go through submit, which picks a new
 * state code from the tag and the button, then calls setInfo. setInfo posts that code with the
 * opinion text, the id and gs's origin_id, and closes the screen only on the exact success reply.
 * ID, tag and gs are set by getInfo and read by both later steps.
 */
package com.example.baiyang.ztb.activity.regulator;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.bean.GsBean;
import com.example.baiyang.ztb.util.GXURL;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * The tag extra selects the review stage: "1" is the first review and "2" the second. The stage
 * decides which state codes the buttons send.
 */
public class GSInfoAcitivity extends AutoLayoutActivity implements View.OnClickListener{

    private ImageView leftButton;
    private ImageView rightButton;
    private TextView title;
    private Button pass,unpass;//通过,拒绝
    private EditText shyj;//审核意见
    /**
     * Hidden while a submit is pending, with loading shown in its place. It is shown again when
     * the submit fails or is rejected.
     */
    private LinearLayout passlayout;
    private ProgressBar loading;

    private TextView onetext,twotext,threetext,fourtext,fivetext,sixtext;

    /**
     * Filled only by a successful getInfo response, and checked by submit before any request is
     * sent.
     */
    private GsBean gs;
    private String ID,tag;//公示的ID,当前状态



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before getInfo, because getInfo's callbacks write into the views that
        // initView looks up.
        setContentView(R.layout.gssh_info);
        initView();
        getInfo();
    }

    private void initView() {
        title= (TextView) findViewById(R.id.title_text);
        title.setText("公示详情");
        leftButton = (ImageView) findViewById(R.id.title_leftButton);
        leftButton.setOnClickListener(this);
        rightButton = (ImageView) findViewById(R.id.title_rightButton);
        rightButton.setOnClickListener(this);
        pass = (Button)findViewById(R.id.yes);
        unpass = (Button)findViewById(R.id.no);
        shyj = (EditText)findViewById(R.id.yijian);
        passlayout=(LinearLayout)findViewById(R.id.passlayout);
        pass.setOnClickListener(this);
        unpass.setOnClickListener(this);
        loading=(ProgressBar)findViewById(R.id.loading);

        onetext=(TextView)findViewById(R.id.onetext);
        twotext=(TextView)findViewById(R.id.twotext);
        threetext=(TextView)findViewById(R.id.threetext);
        fourtext=(TextView)findViewById(R.id.fourtext);
        fivetext=(TextView)findViewById(R.id.fivetext);
        sixtext=(TextView)findViewById(R.id.sixtext);
    }

    @Override
    public void onClick(View v) {
        // rightButton also has this listener, but its id falls to default, so tapping it does
        // nothing.
        switch (v.getId()) {
            case R.id.yes:     //通过申请

                submit(1);
                break;
            case R.id.no:     //拒绝通过
                submit(2);
                break;
            case R.id.title_leftButton:     //返回
                finish();
                break;
            default:
                break;
        }
    }
    //提交
    private void submit(int action){
        // Until the record has loaded there is no origin_id to send, so a tap does nothing.
        if (gs == null) {
            return;
        }
        // Trimmed, so an opinion made only of spaces counts as empty in the checks below.
        String yijian=shyj.getText().toString().trim();
        // Action 1 is pass and action 2 is reject. Together with tag they give the state sent:
        // pass gives "2" at tag "1" and "4" at tag "2"; reject gives "3" and "5".
        switch (action) {
            case 1:
                // A tag other than "1" or "2" matches no case, so no request is sent and the
                // buttons stay visible.
                switch (tag) {
                    case "1":   //初审
                        // Passing does not need an opinion; an empty field is replaced by a
                        // default approval text for the stage.
                        if(yijian==null || yijian.length()<=0){
                            yijian="初审通过";
                        }
                        // The buttons are hidden before the request goes out, so a second decision
                        // cannot be sent while this one is pending.
                        passlayout.setVisibility(View.GONE);
                        loading.setVisibility(View.VISIBLE);
                        setInfo("2",yijian);
                        break;
                    case "2":   //复审
                        if(yijian==null || yijian.length()<=0){
                            yijian="审核通过";
                        }
                        passlayout.setVisibility(View.GONE);
                        loading.setVisibility(View.VISIBLE);
                        setInfo("4",yijian);
                        break;
                }

                break;
            case 2:
                // Rejecting needs a non-empty opinion. For example, "  " trims to "", so only the
                // toast appears and the buttons stay in place.
                switch (tag) {
                    case "1":   //初审
                        if(yijian!=null && yijian.length()>0){
                            passlayout.setVisibility(View.GONE);
                            loading.setVisibility(View.VISIBLE);
                            setInfo("3",yijian);
                        }else{
                            Toast.makeText(GSInfoAcitivity.this, "意见不能为空", Toast.LENGTH_LONG).show();
                        }
                        break;
                    case "2":   //复审
                        if(yijian!=null && yijian.length()>0){
                            passlayout.setVisibility(View.GONE);
                            loading.setVisibility(View.VISIBLE);
                            setInfo("5",yijian);
                        }else{
                            Toast.makeText(GSInfoAcitivity.this, "意见不能为空", Toast.LENGTH_LONG).show();
                        }
                        break;
                }

                break;
        }
    }
    //通过ID获取信息
    public void getInfo() {
        // ID is kept in a field because setInfo sends it again as pk_id.
        ID = getIntent().getStringExtra("id");
        tag=getIntent().getStringExtra("tag");
        OkHttpUtils.post().url(GXURL.GSINFO)
                .addParams("pk_id", ID)
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e) {
                                 // On failure gs stays null, so submit ignores the pass and reject
                                 // buttons for the rest of this screen's life.
                                 loading.setVisibility(View.GONE);
                                 Toast.makeText(GSInfoAcitivity.this, "获取失败", Toast.LENGTH_LONG).show();
                             }

                             @Override
                             public void onResponse(String response) {
                                 loading.setVisibility(View.GONE);
                                 // gs is null until this parse succeeds; setInfo reads
                                 // gs.getOrigin_id(), so submit sends nothing before this point.
                                 gs = JSONObject.parseObject(response,GsBean.class);
                                 if (gs != null) {
                                     // Empty fields of the record show as empty text; nothing is
                                     // filled when the parse yields null.
                                     onetext.setText(gs.getProject_no());
                                     twotext.setText(gs.getProject_name());
                                     threetext.setText(gs.getCompany_name());
                                     fourtext.setText(gs.getProxy_company_name());
                                     fivetext.setText(gs.getTitle());
                                     sixtext.setText(gs.getContent());
                                 }

                             }
                         }

                );
    }

    //通过ID,OriginID提交审核
    private void setInfo(String Sta,String YiJian) {
        // gs is non-null here because submit returns early until the record has loaded. The type
        // is always "P1", the same value GsshAcitivity filters its list on.
        OkHttpUtils.post().url(GXURL.GSSH)
                .addParams("check_idea", YiJian)
                .addParams("pk_id", ID)
                .addParams("origin_id",gs.getOrigin_id())
                .addParams("state", Sta)
                .addParams("type", "P1")
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e) {
                                 // The buttons come back and the opinion text stays in the field,
                                 // so the same decision can be sent again.
                                 passlayout.setVisibility(View.VISIBLE);
                                 loading.setVisibility(View.GONE);
                                 Toast.makeText(GSInfoAcitivity.this, "提交失败,请检查网络", Toast.LENGTH_LONG).show();
                             }
                             @Override
                             public void onResponse(String response) {
                                 loading.setVisibility(View.GONE);
                                 // Success is an exact match on the whole response text. Any other
                                 // body, even the same JSON with different spacing or key order,
                                 // leaves the screen open and brings the buttons back with a message.
                                 if(response.equals("{\"success\":\"true\",\"message\":\"操作完成！\"}")){
                                     Toast.makeText(GSInfoAcitivity.this, "审核成功", Toast.LENGTH_LONG).show();
                                     // Finishing returns to the list screen that opened this one,
                                     // and that screen reloads in onResume.
                                     finish();
                                 }else{
                                     // loading was already hidden above, so only the buttons need
                                     // to be restored here.
                                     passlayout.setVisibility(View.VISIBLE);
                                     Toast.makeText(GSInfoAcitivity.this, "提交失败", Toast.LENGTH_LONG).show();
                                 }

                             }
                         }

                );
    }


}
