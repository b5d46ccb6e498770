package com.jalvivan.module_home;

import static com.jalvivan.module_home.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.jalvivan.libbasecoreui.utils.MmkvUtils;
import com.jalvivan.libbasecoreui.utils.TimeUtils;
import com.jalvivan.module_home.activity.IdentificationActivity;
import com.jalvivan.module_home.activity.IdentifyResultActivity;
import com.jalvivan.module_home.activity.MainActivity;
import com.jalvivan.module_home.activity.RecordDetailActivity;
import com.jalvivan.module_home.activity.UniversalFragmentActivity;
import com.tank.libdatarepository.bean.RecordBean;
import com.tank.libdatarepository.bean.ResExtBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IdentifyTest {
    @Before
    public void setUp() throws Exception {
        // The server is kept in a static field and started only if none exists, so all tests in
        // one JVM share it.
        startBackend();
        signIn(true);
        // Granted before any page is built, so any permission check those pages make passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static List<RecordBean> records() {
        // If nothing has been saved, the default "[]" parses to an empty list.
        return GsonUtils.fromJson(MmkvUtils.get("IDENTIFY_RECORD", "[]"), new TypeToken<List<RecordBean>>() {
        }.getType());
    }

    private static List<String> results(Intent route) {
        // Builds the result page from the intent the flow started. texts() skips views that are
        // not visible, so only the rows on screen count.
        IdentifyResultActivity result = Robolectric.buildActivity(IdentifyResultActivity.class, route).setup().get();
        return texts(result.findViewById(R.id.recycler_view));
    }

    @Test
    public void cameraHerbPhotosFromBothPagesOpenTheirResults() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(home.findViewById(R.id.btn_take_pic));
        // Item 0 of the chooser leads to the camera here. The next test uses item 1 for the
        // picker.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shoot(home);
        Intent route = waitForStarted();
        assertEquals(IdentifyResultActivity.class.getName(), route.getComponent().getClassName());
        // The found candidates travel as JSON in the AROUTER_TYPE extra. The list is parsed here
        // to learn the name and score that the page must show.
        List<ResExtBean> found = GsonUtils.fromJson(route.getStringExtra("AROUTER_TYPE"), new TypeToken<List<ResExtBean>>() {
        }.getType());
        // Each candidate is shown as its name plus a row reading "相似度：" + score + "%".
        assertTrue(results(route).containsAll(List.of(found.get(0).name, "相似度：" + found.get(0).score + "%")));

        IdentificationActivity find = Robolectric.buildActivity(IdentificationActivity.class).setup().get();
        tap(find.findViewById(R.id.btn_take_pic));
        shoot(find);
        assertEquals(route.getStringExtra("AROUTER_TYPE"), waitForStarted().getStringExtra("AROUTER_TYPE"));
    }

    @Test
    public void localPicturesAreRecordedNewestFirstUnlessNothingOrTooLittleIsFound() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(home.findViewById(R.id.btn_take_pic));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The picked file holds exactly these bytes. The backend's CRC32 of them fixes the three
        // candidates and their scores.
        pick(home, "leaf");
        // Scores fall by 12 per candidate: best 87, then 75, as in best − 12·i.
        assertTrue(results(waitForStarted()).containsAll(List.of("陈皮", "相似度：87%", "黄芪", "相似度：75%")));

        IdentificationActivity find = Robolectric.buildActivity(IdentificationActivity.class).setup().get();
        tap(find.findViewById(R.id.btn_local_pic));
        pick(find, "herb");
        // Only drains the started route, so that the records written by this pick can be read
        // next.
        waitForStarted();
        List<RecordBean> records = records();
        // The later pick ("herb") comes first. Each record's names are its candidates joined by
        // commas.
        assertEquals(List.of("甘草,金银花,人参", "陈皮,黄芪,当归"), List.of(records.get(0).recordNameListStr, records.get(1).recordNameListStr));
        assertTrue(records.get(0).timeStamp > records.get(1).timeStamp);

        tap(find.findViewById(R.id.btn_local_pic));
        // An empty picture makes the backend return no candidates, which shows this toast instead
        // of a result page.
        pick(find, "");
        waitFor(() -> toasts().contains("未找到相应药材,请更换角度拍摄"));

        tap(find.findViewById(R.id.btn_local_pic));
        // "root" scores a best of 31, under the backend's pass score of 60, so the answer comes
        // with the low-score code.
        pick(find, "root");
        // The low-score candidates still open a result page: 31, then 31 − 12 = 19.
        assertTrue(results(waitForStarted()).containsAll(List.of("相似度：31%", "相似度：19%")));
        // Still two records, so neither the empty pick nor the low-score pick was saved.
        assertEquals(2, records().size());
    }

    @Test
    public void prescriptionPhotosFromBothPagesShowTheirText() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        IdentificationActivity find = Robolectric.buildActivity(IdentificationActivity.class).setup().get();
        // The same prescription flow runs on both pages, with the same expected routing.
        for (Activity page : List.of(home, find)) {
            tap(page.findViewById(R.id.btn_take_yc));
            shoot(page);
            Intent route = waitForStarted();
            assertEquals("GET_RESULT_FROM_PIC", route.getStringExtra("AROUTER_TYPE"));
            String text = route.getStringExtra("TYPE_CONTENT");
            // The backend's reader returns three pieces. The route's text must be those three
            // pieces in a row, each shaped like "name Ng；".
            assertTrue(text, text.matches("(\\S+ \\d+g；){3}"));
            UniversalFragmentActivity shown = Robolectric.buildActivity(UniversalFragmentActivity.class, route).setup().get();
            // The text is shown unchanged as the first text of the page's content.
            assertEquals(text, texts(shown.findViewById(android.R.id.content)).get(0));
        }
    }

    @Test
    public void recordsListTheirIdentificationsAndOpenTheirResults() throws Exception {
        // This extra value selects the records page inside UniversalFragmentActivity.
        Intent records = new Intent().putExtra("AROUTER_TYPE", "AROUTER_SBJL");
        UniversalFragmentActivity empty = Robolectric.buildActivity(UniversalFragmentActivity.class, records).setup().get();
        // Robolectric gives each test a fresh application, so records saved by the earlier tests
        // are not seen here and the empty view shows.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_empty).getVisibility());

        ResExtBean herb = new ResExtBean();
        herb.id = "h2";
        herb.name = "当归";
        herb.score = 88;
        RecordBean record = new RecordBean();
        // A fixed time stamp lets the expected date text be produced with the same TimeUtils call
        // the row is checked against.
        record.timeStamp = 1700000000000L;
        record.datas = List.of(herb);
        record.recordNameListStr = "当归";
        // Saved in the same JSON form that records() reads.
        MmkvUtils.save("IDENTIFY_RECORD", GsonUtils.toJson(List.of(record)));
        UniversalFragmentActivity page = Robolectric.buildActivity(UniversalFragmentActivity.class, records).setup().get();
        RecyclerView rows = page.findViewById(R.id.recycler_view);
        assertEquals(View.GONE, page.findViewById(R.id.ll_empty).getVisibility());
        // Once a record exists the empty view is gone. The row shows the names, then the formatted
        // time.
        assertEquals(List.of("当归", TimeUtils.getDetailTime(record.timeStamp)), texts(rows));

        tap(row(rows, 0));
        // Tapping a row starts the detail page. The intent it started is taken here so the page
        // can be built from it.
        Intent detail = nextStarted();
        assertEquals(RecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        RecordDetailActivity shown = Robolectric.buildActivity(RecordDetailActivity.class, detail).setup().get();
        assertTrue(texts(shown.findViewById(R.id.recycler_view)).containsAll(List.of("当归", "相似度：88%")));

        // Built with no extras, the detail page shows no rows.
        RecordDetailActivity none = Robolectric.buildActivity(RecordDetailActivity.class).setup().get();
        assertEquals(List.of(), texts(none.findViewById(R.id.recycler_view)));
    }
}
