/*
 * Robolectric tests of the identification screen, run against the backend that startBackend brings
 * up before each test. They cover the new-answer badge, the gate on the camera button, the parsing
 * of error messages and the toasts of a failed picture-text request. Each test starts from an
 * IdentificationActivity taken through its whole setup lifecycle.
 */
package com.jalvivan.module_home;

import static com.jalvivan.module_home.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvivan.module_home.activity.IdentificationActivity;
import com.jalvivan.module_home.activity.ProblemActivity;
import com.jalvivan.module_home.model.FindPageModel;
import com.jalvivan.module_home.util.YcListBeanUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FindPageTest {
    private ActivityController<IdentificationActivity> mController;
    private IdentificationActivity mActivity;

    @Before
    public void setUp() throws Exception {
        startBackend();
        mController = Robolectric.buildActivity(IdentificationActivity.class).setup();
        mActivity = mController.get();
    }

    @Test
    public void newAnswerBadgeClearsOnceTheQuestionsWereRead() throws Exception {
        View badge = mActivity.findViewById(R.id.tv_new_message);
        // The badge must become visible after the activity loads, before anyone has signed in.
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        tap(mActivity.findViewById(R.id.btn_rgsb));
        // Signed out, the tap starts nothing and shows the sign-in-first toast.
        assertNull(nextStarted());
        assertTrue(toasts().contains("请先登录"));

        signIn(false);
        tap(mActivity.findViewById(R.id.btn_rgsb));
        // ProblemActivity is built from the intent that the tap started, so it gets the same
        // extras.
        ProblemActivity problems = Robolectric.buildActivity(ProblemActivity.class, nextStarted()).setup().get();
        RecyclerView rows = problems.findViewById(R.id.recycler_view);
        // The backend is expected to give two question rows; one of them must show the given
        // answer text.
        waitFor(() -> rows.getChildCount() == 2);
        assertTrue(texts(rows).contains("是蒲公英，清热解毒，消肿散结。"));

        // After the questions have been opened, pausing and resuming the activity must hide the
        // badge.
        mController.pause().resume();
        waitFor(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void refusedGateStopsTheCameraBeforeAnyPermissionIsAsked() throws Exception {
        signIn(false);
        tap(mActivity.findViewById(R.id.btn_take_pic));
        // The membership toast must be the only toast, and no dialog, permission request or
        // activity for result may follow it.
        assertEquals(List.of("开通会员后即可使用"), toasts());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(mActivity).getLastRequestedPermission());
        assertNull(shadowOf(mActivity).getNextStartedActivityForResult());
    }

    @Test
    public void errorMessagesThatAreNoResultsGiveNoRows() {
        // Plain text and a JSON object are both not arrays, so each gives an empty list.
        assertTrue(YcListBeanUtils.getYcListBean("网络连接失败,请稍后重试").isEmpty());
        assertTrue(YcListBeanUtils.getYcListBean("{\"code\":1}").isEmpty());
    }

    @Test
    public void pictureTextErrorsToastTheirMessageAndTheFailure() throws Exception {
        // The model comes from the first fragment's ViewModelProvider, so it is the same instance
        // that this fragment uses and reports to.
        FindPageModel model = new ViewModelProvider(mActivity.getSupportFragmentManager().getFragments().get(0)).get(FindPageModel.class);
        model.getPicToTextBean(new HashMap<>());
        // An empty map must produce both the missing-address toast and the extraction-failure
        // toast.
        waitFor(() -> toasts().containsAll(List.of("图片地址不能为空", "提取失败,请稍后重试")));

        // With the backend stopped, the request fails at the network level. The network-failure
        // toast must appear, and the extraction-failure toast must be the last one.
        stopBackend();
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("imageURL", "http://127.0.0.1/a.jpg");
            model.getPicToTextBean(params);
            waitFor(() -> toasts().contains("网络连接失败,请稍后重试"));
            assertEquals("提取失败,请稍后重试", toasts().get(toasts().size() - 1));
        } finally {
            // The backend is restarted in finally, so it is running again even if an assertion
            // fails.
            startBackend();
        }
    }
}
