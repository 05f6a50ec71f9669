/*
 * Follows the FAQ path from the main screen: the home tab's help link opens AnswerActivity, which
 * fills a vertical container with one list per category from the stub server's answer. Tapping the
 * second row of the second list opens FaqDetailActivity showing that question and its answer, and
 * its back button finishes that screen.
 */
package com.solrodor.easyclientaa.view.activity.index;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrodor.easyclientaa.Backend;
import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.view.activity.MainActivity;
import com.solrodor.easyclientaa.view.fragment.MyFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

/** Help: the home tab's FAQ link lists the server's questions by category; a row opens its answer. */
@RunWith(RobolectricTestRunner.class)
public class AnswerActivityTest {

    @Test
    public void faqLinkListsCategoriesAndOpensAnAnswer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyFragmentTest.pause();
        Backend.click(main.findViewById(R.id.safe_ll2));
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), next.getComponent().getClassName());

        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, next).setup().get();
        LinearLayout faq = answer.findViewById(R.id.faq_ll);
        // The container is filled only after the server answers, so the wait ends at the first
        // child; the stub data yields 5 category lists.
        Backend.await("faq lists", () -> faq.getChildCount() > 0);
        assertEquals(5, faq.getChildCount());
        RecyclerView second = (RecyclerView) faq.getChildAt(1);
        // Runs 100 ms of pending work so the list's adapter and row views exist before they are
        // read.
        Backend.idleFor(100);
        assertEquals(2, second.getAdapter().getItemCount());
        // Row index 1 is the second question of the second category.
        TextView row = second.getChildAt(1).findViewById(R.id.title_tv);
        assertEquals("提现多久到账？", row.getText().toString());

        Backend.click(second.getChildAt(1));
        next = Shadows.shadowOf(answer).getNextStartedActivity();
        assertEquals(FaqDetailActivity.class.getName(), next.getComponent().getClassName());
        FaqDetailActivity detail = Robolectric.buildActivity(FaqDetailActivity.class, next).setup().get();
        assertEquals("提现多久到账？", ((TextView) detail.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("提现申请提交后1个工作日内到账。", ((TextView) detail.findViewById(R.id.content_tv)).getText().toString());
        MyFragmentTest.pause();
        Backend.click(detail.findViewById(R.id.back_iv));
        // The back button is expected to finish the detail screen directly.
        assertEquals(true, detail.isFinishing());
    }
}
