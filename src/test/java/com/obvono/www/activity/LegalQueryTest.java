/*
 * Covers the violation query form, its result list and the plate type picker. The form checks its
 * fields in a fixed order and fetches the plate type options from the data dictionary service when
 * the picker opens. It saves the typed fields in SharedData for the next screen instance, and
 * passes the chosen plate type number and the joined plate to the list screen. The photo tests go
 * through the chooser dialog and write the photo bytes where the capture intent asked. They then
 * check how the recognition answer fills the fields. pickPlateType and findRadioGroup together
 * drive the picker dialog.
 */
package com.obvono.www.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obvono.www.AppTest;
import com.obvono.www.R;
import com.obvono.www.util.SharedData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class LegalQueryTest extends AppTest {

    private LegalQueryActivity open() {
        return Robolectric.buildActivity(LegalQueryActivity.class).setup().get();
    }

    private static String text(LegalQueryActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Opens the picker and waits until its dialog has the confirm button. It then taps the option
     * at position in the dialog's radio group and taps button: confirm_tv keeps the option,
     * cancel_tv drops it.
     */
    private void pickPlateType(LegalQueryActivity screen, int position, int button) {
        screen.findViewById(R.id.my_car_type_re).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup options = (ViewGroup) findRadioGroup(picker.getWindow().getDecorView());
        options.getChildAt(position).performClick();
        picker.findViewById(button).performClick();
    }

    /**
     * Depth-first search for the first RadioGroup in the tree, so the picker's options are found
     * by type rather than by id; it returns null when the tree holds none.
     */
    private static android.view.View findRadioGroup(android.view.View view) {
        if (view instanceof RadioGroup) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.view.View found = findRadioGroup(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void savedFieldsComeBackAndEachMissingFieldIsAskedForInOrder() {
        LegalQueryActivity screen = open();
        // A screen with nothing saved shows the placeholder 请选择 ("please choose") in the plate
        // prefix field.
        assertEquals("请选择", text(screen, R.id.car_sign_name_edt));
        answerOk("LSM_FIND_DATA_DICTIONARY", "[{\"plateName\":\"大型汽车\",\"plateNumber\":\"01\"},{\"plateName\":\"小型汽车\",\"plateNumber\":\"02\"}]");
        // With every field empty, the first missing field reported is the vehicle type.
        screen.findViewById(R.id.query_bt).performClick();
        assertEquals("请输入车辆类型", lastToast());
        pickPlateType(screen, 1, R.id.confirm_tv);
        assertEquals("plateType", request("LSM_FIND_DATA_DICTIONARY").get("type"));
        assertEquals("小型汽车", text(screen, R.id.car_type_tv));
        // asks, fields and values are paired by index and follow the order the screen checks:
        // prefix, number, last six of the VIN, last six of the engine number. Each round presses
        // query, expects the message for the first field still empty, then fills that field, so
        // the fifth press gets through.
        String[] asks = {"请输入车牌简称", "请输入车牌号码", "请输入车身架号后6位", "请输入发动机号后6位"};
        int[] fields = {R.id.car_sign_name_edt, R.id.car_num_edt, R.id.car_vin_edt, R.id.car_engine_num_edt};
        String[] values = {"京", "A12345", "123456", "654321"};
        for (int i = 0; i < asks.length; i++) {
            screen.findViewById(R.id.query_bt).performClick();
            assertEquals(asks[i], lastToast());
            ((TextView) screen.findViewById(fields[i])).setText(values[i]);
        }
        screen.findViewById(R.id.query_bt).performClick();
        Intent list = shadowOf(screen).getNextStartedActivity();
        // The list screen receives the chosen plate number 02 rather than its name, and the prefix
        // and number joined as 京A12345.
        assertEquals("02", list.getStringExtra("carType"));
        assertEquals("京A12345", list.getStringExtra("carNumber"));
        assertEquals("654321", list.getStringExtra("carEngine"));

        // A second instance restores the typed fields from SharedData. Opening its picker asks the
        // dictionary again, which makes two requests in all. The number part is saved under
        // carNumber_B.
        LegalQueryActivity again = open();
        assertEquals("京", text(again, R.id.car_sign_name_edt));
        assertEquals("123456", text(again, R.id.car_vin_edt));
        pickPlateType(again, 0, R.id.confirm_tv);
        assertEquals(2, requests("LSM_FIND_DATA_DICTIONARY").size());
        assertEquals("A12345", SharedData.getInstance().getString("carNumber_B"));
    }

    @Test
    public void aCancelledPlateTypeLeavesTheConfirmedOneToBeSent() {
        SharedData data = SharedData.getInstance();
        // Seeds the keys the screen restores from (prefix, number, VIN, engine), so only the plate
        // type is left to choose.
        data.set("carNumber_A", "京");
        data.set("carNumber_B", "A12345");
        data.set("carCode_", "123456");
        data.set("carEngine_", "654321");
        answerOk("LSM_FIND_DATA_DICTIONARY", "[{\"plateName\":\"大型汽车\",\"plateNumber\":\"01\"},{\"plateName\":\"小型汽车\",\"plateNumber\":\"02\"}]");
        LegalQueryActivity screen = open();
        pickPlateType(screen, 1, R.id.confirm_tv);
        // Choosing the first option and then cancelling must leave both the shown name and the
        // sent number at the confirmed second option, 小型汽车 and 02.
        pickPlateType(screen, 0, R.id.cancel_tv);
        assertEquals("小型汽车", text(screen, R.id.car_type_tv));
        screen.findViewById(R.id.query_bt).performClick();
        assertEquals("02", shadowOf(screen).getNextStartedActivity().getStringExtra("carType"));
    }

    @Test
    public void aPhotoAnswerReachingARecreatedScreenDoesNotCrashIt() {
        // Home stays below it, as in use: the app ends itself when its last screen closes.
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The gallery pick is started from the chooser, and the screen is recreated before the
        // answer arrives. The result, with null data, is delivered to the new instance, which must
        // not crash and still shows no chosen plate type.
        ActivityController<LegalQueryActivity> controller = Robolectric.buildActivity(LegalQueryActivity.class).setup();
        controller.get().findViewById(R.id.camera_ll).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.pick_photo_tv).performClick();
        int gallery = shadowOf(controller.get()).getNextStartedActivityForResult().requestCode;
        controller.recreate();
        controller.get().onActivityResult(gallery, Activity.RESULT_OK, null);
        assertEquals("请选择", text(controller.get(), R.id.car_type_tv));
    }

    @Test
    public void aLicencePhotoIsRecognisedIntoTheFieldsKeepingTheLastSixCharacters() throws Exception {
        LegalQueryActivity screen = open();
        screen.findViewById(R.id.camera_ll).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.take_photo_tv).performClick();
        IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Writes text as the photo at the URI the capture intent named in EXTRA_OUTPUT; the
        // recognition request body is later checked to carry those bytes.
        try (OutputStream photo = app.getContentResolver().openOutputStream((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            photo.write("plateNo: 京A12345\n".getBytes(StandardCharsets.UTF_8));
        }
        // From this answer, the plate is split into the prefix 京 and the number A12345. The
        // 17-character vehicle code keeps its last six characters, 123456. The engine number 654
        // is shorter than six and is kept whole.
        answer("/ocr/vehicle", "0", "识别成功", "{\"words_result\":{\"brand\":{\"words\":\"解放\"},\"plateNo\":{\"words\":\"京A12345\"},"
                + "\"vehicleCode\":{\"words\":\"LFV2A21K5D3123456\"},\"engineNo\":{\"words\":\"654\"}}}");
        // Returning the capture result sends the recognition request; the wait ends once the
        // number field has been filled from the answer.
        shadowOf(screen).receiveResult(camera.intent, android.app.Activity.RESULT_OK, null);
        waitFor(() -> "A12345".equals(((EditText) screen.findViewById(R.id.car_num_edt)).getText().toString()));
        assertTrue(request("/ocr/vehicle").get("body").contains("plateNo: 京A12345"));
        assertEquals("京", text(screen, R.id.car_sign_name_edt));
        assertEquals("123456", text(screen, R.id.car_vin_edt));
        assertEquals("654", text(screen, R.id.car_engine_num_edt));
    }

    @Test
    public void theViolationListShowsTheTotalsAndOneRowPerRecord() {
        // A 1000 answer gives rows here. Two records give two rows, and the total fine 300 is
        // shown as it came.
        answer("/car_violate", "1000", "查询成功", "{\"times\":\"2\",\"fineTotal\":\"300\",\"integralTotal\":\"3\",\"info\":["
                + "{\"time\":\"2024-03-12 08:35:00\",\"location\":\"中关村\",\"reason\":\"违反禁令标志\",\"fines\":\"200\",\"penaltyPoint\":\"3\"},"
                + "{\"time\":\"2024-04-02 14:10:00\",\"location\":\"国贸桥\",\"reason\":\"违规停放\",\"fines\":\"100\",\"penaltyPoint\":\"0\"}]}");
        Intent intent = new Intent(app, LegalQueryListActivity.class).putExtra("carType", "02").putExtra("carNumber", "京A12345")
                .putExtra("carCode", "123456").putExtra("carEngine", "654321");
        LegalQueryListActivity screen = Robolectric.buildActivity(LegalQueryListActivity.class, intent).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getAdapter().getItemCount() == 2 && rows.getChildCount() > 0);
        assertEquals("300", ((TextView) screen.findViewById(R.id.legal_total_meoney_tv)).getText().toString());
        assertEquals("中关村", ((TextView) rows.getChildAt(0).findViewById(R.id.place_tv)).getText().toString());
        // The request body is JSON and carries the plate number passed in the intent.
        assertTrue(request("/car_violate").get("body").contains("\"carNumber\":\"京A12345\""));
    }
}
