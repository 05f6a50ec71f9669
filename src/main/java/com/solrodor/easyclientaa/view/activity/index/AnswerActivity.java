/*
 * Loads the FAQ categories from the server and shows each category as its own list, stacked top to
 * bottom inside one container. initView makes the toolbar the action bar and then starts the
 * request behind a progress dialog. The callback builds a RecyclerView and adapter per category
 * from the response, and each tapped item opens FaqDetailActivity with that item's title and
 * content. A non-zero server code sends the server message to T, and a failed request sends the
 * Code itself.
 */
package com.solrodor.easyclientaa.view.activity.index;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.adapter.base.recyclerview.CommonAdapter;
import com.solrodor.easyclientaa.adapter.base.recyclerview.OnItemClickListener;
import com.solrodor.easyclientaa.adapter.base.recyclerview.ViewHolder;
import com.solrodor.easyclientaa.model.entry.FAQLsitEntry;
import com.solrodor.easyclientaa.model.response.FAQOutput;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.IResult;
import com.solrodor.easyclientaa.utils.SpaceItemDecoration;
import com.solrodor.easyclientaa.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_answer)
public class AnswerActivity extends BaseActivity {
    @Override
    protected void initView() {
        setSupportActionBar(toolbar);
        // initData is only called from here, so the lists are built once each time the activity's
        // view is set up.
        initData();
    }

    @Override
    protected void initListener() {

    }

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    /**
     * Starts empty and gets one RecyclerView per category at runtime; it is not cleared first, so
     * each call to initData appends more lists.
     */
    @ViewInject(R.id.faq_ll)
    private LinearLayout faq_ll;

    @Event(R.id.back_ll)
    private void backClick(View view) {
        finish();
    }

    private void initData() {
        // The dialog opens before the request, and the callback closes it first, whatever code
        // comes back.
        showProgressDialog(null);
        http.getFaqList(new IResult<FAQLsitEntry>() {
            @Override
            public void result(FAQLsitEntry obj, Code code) {
                dismissProgressDialog();
                switch (code) {
                    case OK:
                        // Code.OK only means the call itself succeeded; the body's own code must
                        // also be 0, and any other value comes with a message from getMsg.
                        if (obj.getCode() == 0) {

                            // one list per FAQ category, stacked vertically
                            for (int i = 0; i < obj.getBody().getFAQList().size(); i++) {
                                RecyclerView recycler_view = new RecyclerView(context);
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                // Only lists after the first get a 20-pixel top gap, so three
                                // categories give gaps above the second and third lists only.
                                if (i > 0) {
                                    lp.setMargins(0, 20, 0, 0);
                                }
                                // The list is attached with its layout params first and given its
                                // adapter last, so it shows data only once fully set up.
                                faq_ll.addView(recycler_view, lp);
                                recycler_view.setLayoutManager(new LinearLayoutManager(context));
                                recycler_view.setItemAnimator(new DefaultItemAnimator());
                                recycler_view.addItemDecoration(new SpaceItemDecoration(2));
                                // Each adapter gets that category's inner item list, and the row
                                // layout shows only the item title.
                                CommonAdapter<FAQOutput> adapter = new CommonAdapter<FAQOutput>(context, R.layout.item_faq, obj.getBody().getFAQList().get(i).getFAQList()) {
                                    @Override
                                    public void convert(ViewHolder holder, FAQOutput faqOutput) {
                                        holder.setText(R.id.title_tv, faqOutput.getTitle());
                                    }
                                };

                                adapter.setOnItemClickListener(new OnItemClickListener<FAQOutput>() {
                                    @Override
                                    public void onItemClick(ViewGroup parent, View view, FAQOutput faqOutput, int position) {
                                        // The title goes first and the content second, and that is
                                        // the order FaqDetailActivity receives them in.
                                        goTo(FaqDetailActivity.class, faqOutput.getTitle(), faqOutput.getContent());
                                    }

                                    @Override
                                    public boolean onItemLongClick(ViewGroup parent, View view, FAQOutput faqOutput, int position) {
                                        // Returning false leaves long presses unhandled.
                                        return false;
                                    }
                                });
                                recycler_view.setAdapter(adapter);
                            }

                        } else {
                            T(obj.getMsg());
                        }
                        break;
                    default:
                        // Any Code other than OK goes straight to T with no body check, since obj
                        // may not hold a usable reply.
                        T(code);
                        break;
                }
            }
        });
    }
}
