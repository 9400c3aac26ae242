/*
 * Lets the user pick an express company from a list loaded from a local SQLite database, then
 * returns the chosen name to the caller. A wave side bar of index letters scrolls the list to the
 * first company whose letter matches. initUIData loads the list into mCompanyDatas, which the
 * adapter, the side-bar lookup and the click handler all share, so their positions line up.
 */
package com.vallafen.lawyer.activity.letter;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.letter.adapter.CompanyAdapter;
import com.vallafen.lawyer.activity.letter.bean.CompanyData;
import com.vallafen.lawyer.db.DBManager;
import com.vallafen.lawyer.fragment.base.BaseListActivity;
import com.vallafen.lawyer.view.NormalTitleBar;

import java.util.ArrayList;

public class LogisticCompanyChooseActivity extends BaseListActivity implements View.OnClickListener {
    @Bind(R.id.side_bar)
    WaveSideBar mSideBar;
    /**
     * The same list is handed to the adapter, so an adapter position can be used directly as an
     * index into it.
     */
    ArrayList<CompanyData> mCompanyDatas;
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_loginstic_company_choose;
    }

    @Override
    public void initView() {
        super.initView();
        mSideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                int position = findFirstIndex(index);
                mRecycler.scrollToPosition(position);
                ((LinearLayoutManager) mRecycler.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            }
        });
        mTitleNtb.setTitleText("选择快递公司");
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                finish();
            }
        });

    }

    @Override
    public void onClick(android.view.View v) {

    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Scans the list linearly and counts entries until one's letter equals the index. If nothing
     * matches it returns the list size, so three companies with no "Z" entry give 3.
     */
    private int findFirstIndex(String letter) {
        int i = 0;
        for (CompanyData data : mCompanyDatas
                ) {
            if (data.letter.equals(letter)) {
                break;
            }
            i++;
        }
        return i;
    }


    @Override
    protected void initUIData() {
        DBManager manager = new DBManager(this);
        SQLiteDatabase sqLiteDatabase = manager.DBManager(getPackageName());
        mCompanyDatas = manager.query(sqLiteDatabase);
        // Swipe refresh is turned off because the list comes from the local database and does not
        // change.
        mRefreshSwipe.setEnabled(false);
        mRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter.addData(mCompanyDatas);
        // The position indexes mCompanyDatas directly, which works because the adapter holds the
        // same entries in the same order.
        mRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("item", mCompanyDatas.get(position).name);
                // The company name goes back under "item" with result code 11, which is the code
                // the calling screen must check for.
                setResult(11, intent);
                finish();
            }
        });
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new CompanyAdapter();
    }

}
