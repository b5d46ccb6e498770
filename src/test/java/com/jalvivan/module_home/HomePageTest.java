/*
 * Robolectric tests of the launcher screen against the backend that startBackend brings up. They
 * cover the sections it loads, what the head icons and section rows open, and the global search.
 * setUp waits for the sections so that there are rows to tap.
 */
package com.jalvivan.module_home;

import static com.jalvivan.module_home.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvivan.module_home.activity.GlobalSearchActivity;
import com.jalvivan.module_home.activity.IdentificationActivity;
import com.jalvivan.module_home.activity.MainActivity;
import com.jalvivan.module_home.activity.UniversalFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    private MainActivity mActivity;

    @Before
    public void setUp() throws Exception {
        startBackend();
        mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForSections(mActivity);
    }

    private RecyclerView list(int id) {
        return mActivity.findViewById(id);
    }

    @Test
    public void launcherShowsTheSectionsFromTheServer() {
        List<String> texts = texts(mActivity.getWindow().getDecorView());
        // Texts from several sections, including a herb's effect line with its "功效：" prefix, must
        // all appear somewhere in the window.
        assertTrue(texts.containsAll(List.of("中药方剂", "识别记录", "四君子汤", "八段锦跟练", "黄芪", "功效：补气升阳，固表止汗，利水消肿", "中药煎煮的讲究")));
    }

    @Test
    public void headIconsOpenTheirPages() throws Exception {
        // The started intent's action is the route path with its leading slash dropped and the
        // other slashes turned into dots, so "/home/route/LIST" gives "home.route.LIST".
        addRoute("/home/route/LIST");
        tap(row(list(R.id.head_recycl_view), 0));
        Intent list = nextStarted();
        assertEquals("home.route.LIST", list.getAction());
        assertEquals("5631", list.getStringExtra("AROUTER_TYPE"));
        // a second tap at once is refused
        row(list(R.id.head_recycl_view), 0).performClick();
        // The check uses performClick rather than tap and expects no new intent.
        assertNull(nextStarted());

        // Icon 5 opens IdentificationActivity directly, with no sign-in needed.
        tap(row(list(R.id.head_recycl_view), 5));
        assertEquals(IdentificationActivity.class.getName(), nextStarted().getComponent().getClassName());

        tap(row(list(R.id.head_recycl_view), 6));
        // Icon 6 needs a signed-in user: signed out, it starts nothing and its toast is the first
        // one shown.
        assertNull(nextStarted());
        assertEquals("请先登录", toasts().get(0));

        // Icon 7 opens the records through UniversalFragmentActivity with the type AROUTER_SBJL.
        tap(row(list(R.id.head_recycl_view), 7));
        Intent records = nextStarted();
        assertEquals(UniversalFragmentActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("AROUTER_SBJL", records.getStringExtra("AROUTER_TYPE"));
    }

    @Test
    public void sectionRowsOpenTheirArticleForVipAndVideosByPosition() throws Exception {
        addRoute("/home/route/ARTICLE_DETAIL");
        addRoute("/playvideo/route/ACTIVITY_VIDEO");
        tap(row(list(R.id.zyyc_recycler), 0));
        // Signed out, a tap on the first zyyc row starts nothing.
        assertNull(nextStarted());

        // After signIn(true), the same row opens the article detail with its id, h1.
        signIn(true);
        tap(row(list(R.id.zyyc_recycler), 0));
        Intent article = nextStarted();
        assertEquals("home.route.ARTICLE_DETAIL", article.getAction());
        assertEquals("h1", article.getStringExtra("AROUTER_TYPE"));

        // A yspd row opens the video player with the type 3413 and the row's own position, here 1.
        tap(row(list(R.id.yspd_recycler), 1));
        Intent video = nextStarted();
        assertEquals("playvideo.route.ACTIVITY_VIDEO", video.getAction());
        assertEquals("3413", video.getStringExtra("type"));
        assertEquals(1, video.getIntExtra("position", -1));
    }

    @Test
    public void searchShowsTheMatchingRowsAndRefusesAnEmptyKeyword() throws Exception {
        tap(mActivity.findViewById(R.id.tv_search));
        GlobalSearchActivity search = Robolectric.buildActivity(GlobalSearchActivity.class, nextStarted()).setup().get();
        EditText keyword = search.findViewById(R.id.et_search);
        // The keyword "四" matches three rows: two prescription names and an article title.
        keyword.setText("四");
        tap(search.findViewById(R.id.btn_search));
        RecyclerView rows = search.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getChildCount() == 3);
        assertTrue(texts(rows).containsAll(List.of("四君子汤", "四物汤", "认识中药的四气五味")));

        // A keyword of one space is refused with a toast instead of being searched.
        keyword.setText(" ");
        tap(search.findViewById(R.id.btn_search));
        assertTrue(toasts().contains("请输入搜索内容"));
    }
}
