/*
 * Shows either the impressum or the declaration screen, chosen by the int extra "type". When the
 * extra is missing it defaults to IMPRESSUM. The type picks both the layout and the skin strings
 * placed in it, and the back button finishes the activity.
 */
package com.galsaza.view.pagesmsccontent;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quavorio.bar.app.R;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.app.IInitView;

public class ImpressumAndDeclarationInfo extends Activity implements IInitView {
    public static final int IMPRESSUM = 1;
    public static final int DECLARATION = 2;
    private int type = -1;
    private Button vback;
    private TextView vtitle, title, detail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", IMPRESSUM);
        if (type==IMPRESSUM) {
            setContentView(R.layout.layout_impressum);
        }else if (type == DECLARATION){
            setContentView(R.layout.layout_declaration);
        }
        // initView must run before bindSlots, because bindSlots uses vback, which initView looks
        // up.
        initView();
        bindSlots();
        initUtils();
    }

    @Override
    public void initView() {
        vback =findViewById(R.id.vback);
        vtitle =findViewById(R.id.vtitle);
        title =findViewById(R.id.title);
        detail =findViewById(R.id.detail);

        if (type==IMPRESSUM){
            vtitle.setText(SkinResourcesUtils.getString("setting_IMPRESSUM_001"));
            title.setText(SkinResourcesUtils.getString("setting_IMPRESSUM_001"));
            detail.setText(SkinResourcesUtils.getString("setting_IMPRESSUM_002"));
        }else if (type == DECLARATION){
            vtitle.setText(SkinResourcesUtils.getString("setting_DECLARATION_001"));
            detail.setText(SkinResourcesUtils.getString("setting_DECLARATION_002"));
        }

    }

    @Override
    public void initUtils() {

    }

    @Override
    public void bindSlots() {
        vback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImpressumAndDeclarationInfo.this.finish();
            }
        });
    }
}
