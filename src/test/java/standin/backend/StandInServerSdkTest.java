package standin.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.melvitec.sdk.RemotoSdkRx;
import com.melvitec.sdk.RemotoSdkRxBuilder;
import com.melvitec.sdk.model.MaintenanceCreateRequest;
import com.melvitec.sdk.model.Model;
import com.melvitec.sdk.model.OtpAuthResponseSuccess;
import com.melvitec.sdk.model.OtpTokenResponse;
import com.melvitec.sdk.model.PinAuthResponseSuccess;
import com.melvitec.sdk.model.RequestInfo;
import com.melvitec.sdk.model.RequestType;
import com.melvitec.sdk.model.Vehicle;
import com.melvitec.sdk.repo.auth.AuthRepositoryRx;
import com.melvitec.sdk.repo.uservehicles.CreateVehicleForm;

import java.nio.file.Paths;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.threeten.bp.Instant;

/** The SDK, built as the app builds it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StandInServerSdkTest {

    private static final String NSC = "a1000000-0000-4000-8000-000000000001";
    private static final String EULA = "e1000000-0000-4000-8000-000000000001";
    private static final String POLICY = "f1000000-0000-4000-8000-000000000001";
    private static final String MODEL = "b2000000-0000-4000-8000-000000000002";
    private static final String DEALER = "d1000000-0000-4000-8000-000000000001";
    private static final String PHONE = "+31612345678";

    private StandInServer server;
    private RemotoSdkRx sdk;

    @Before
    public void start() throws Exception {
        server = new StandInServer(0, Paths.get("stubs/server/example-data.json")).start();
        sdk = new RemotoSdkRxBuilder(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + server.port() + "/api/", "test-key")
                .setEnableSSL(false)
                .build();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void signUpAddCarAndFileMaintenanceRequest() {
        AuthRepositoryRx auth = sdk.getAuthRepositoryRx();
        OtpTokenResponse otp = auth.createUser(PHONE, NSC).blockingGet();
        OtpAuthResponseSuccess session = auth.authenticateWithOtp(PHONE, otp.getOtpToken(), server.smsCode(PHONE), EULA, POLICY).blockingGet();
        auth.setPin(PHONE, session.getOtpOperationTicket(), "1357", null).blockingAwait();
        PinAuthResponseSuccess tokens = auth.authenticateWithPin(PHONE, "1357", session.getSessionToken()).blockingGet();
        assertNotNull(tokens.getAccessToken());

        Model model = sdk.getDictionariesRepositoryRx().getModel(MODEL, NSC).blockingGet();
        CreateVehicleForm form = new CreateVehicleForm();
        form.setModel(model);
        form.setVin("KST0VENTO00000999");
        form.setYear(2025);
        form.setMileage(12000);
        Vehicle created = sdk.getUserVehiclesRepositoryRx().createVehicle(form).blockingGet();
        Vehicle read = sdk.getUserVehiclesRepositoryRx().getVehicle(created.getId()).blockingGet();
        assertEquals("KST0VENTO00000999", read.getVin());
        assertEquals("Vento", read.getModel().getName());

        MaintenanceCreateRequest request = new MaintenanceCreateRequest();
        request.setDealerId(DEALER);
        request.setVehicleId(read.getId());
        request.setDateStart(Instant.parse("2027-01-05T09:00:00Z"));
        request.setDateEnd(Instant.parse("2027-01-05T10:00:00Z"));
        String requestId = sdk.getServicesRepositoryRx().createMaintenanceRequest(request).blockingGet();
        List<RequestInfo> requests = sdk.getServicesRepositoryRx().getRequests().blockingGet();
        assertEquals(1, requests.size());
        assertEquals(requestId, requests.get(0).getId());
        assertEquals(RequestType.SERVICE_MAINTENANCE, requests.get(0).getRequestType());
        assertTrue(requests.get(0).getDealer() != null);
    }
}
