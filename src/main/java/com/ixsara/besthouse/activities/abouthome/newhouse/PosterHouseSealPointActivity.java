/*
 * Edits one free-text selling point and hands it back to the caller. The text arrives in the
 * "housePoint" extra and fills the edit box in init. The save button returns the edited text under
 * the same key with RESULT_OK, then closes. The back button closes without setting a result.
 */
package com.ixsara.besthouse.activities.abouthome.newhouse;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.ViewInjectLayout;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.utils.ToolbarHelper;

import java.io.IOException;

@ViewInjectLayout(R.layout.activity_poster_house_seal_point)
public class PosterHouseSealPointActivity extends HouseActivity {


    @BindView(R.id.back_frameLayout)
    FrameLayout backFrameLayout;
    @BindView(R.id.houseinfo_et)
    EditText houseinfoEt;
    @BindView(R.id.houseinfo_index_tv)
    TextView houseinfoIndexTv;
    @BindView(R.id.houseinfoSave_bt)
    Button houseinfoSaveBt;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initView() {
        // Binding must come before any use of the annotated fields, including toolbar on the next
        // line and houseinfoEt in init, so initView has to run before init.
        ButterKnife.bind(this);
        ToolbarHelper.addMiddleTitle(context, "编辑楼盘卖点", toolbar);
    }

    @Override
    public void init() throws IOException {
        Intent intent = getIntent();
        if (intent != null) {
            String housePoint = intent.getStringExtra("housePoint");
            houseinfoEt.setText(housePoint);
            // Moves the cursor after the last character so typing continues at the end; with no
            // extra the box is empty and the cursor lands at 0.
            houseinfoEt.setSelection(houseinfoEt.getText().toString().length());
        }
    }

    @Override
    public void initWidget() {

    }


    @OnClick({R.id.back_frameLayout, R.id.houseinfoSave_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_frameLayout:
                finish();
                break;
            case R.id.houseinfoSave_bt:
                Intent intent = new Intent(context, PosterEditActivity.class);
                // Uses the same key init reads, so the caller reads the text back exactly as it
                // passed it in.
                intent.putExtra("housePoint", houseinfoEt.getText().toString());
                setResult(RESULT_OK, intent);
                finish();

                break;
        }
    }


}
