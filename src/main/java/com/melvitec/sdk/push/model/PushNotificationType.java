/*
 * Maps the string codes carried by incoming pushes to constants that can wrap a generic Push in a
 * typed message. A caller looks up a constant with fromCode, which reads the CODE_MAPPING table
 * filled once in the static block from values(). It then calls createMessage on that constant. For
 * most constants this builds a new wrapper from the push; for the constants with no wrapper class
 * it returns the same push back. Each constant also exposes its code and pushClass as public final
 * fields, and pushClass names the class createMessage produces, or Push for the pass-through
 * constants.
 */
package com.melvitec.sdk.push.model;

import com.melvitec.sdk.push.Push;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Each constant with a body is compiled as its own anonymous subclass, so getClass() on a constant
 * is not PushNotificationType itself; getDeclaringClass() returns the enum type.
 */
public enum PushNotificationType implements Serializable {
    /**
     * Codes are matched as exact strings, so fromCode("1") finds this constant but "01" or " 1"
     * does not. The class argument and the type created in createMessage name the same class,
     * which keeps pushClass in line with what createMessage returns, so change both together.
     */
    PLAN_SERVICE_CONFIRM("1", PlanServiceConfirmMessage.class) {
        @Override
        public PlanServiceConfirmMessage createMessage(Push push) {
            return new PlanServiceConfirmMessage(push);
        }
    },
    PLAN_SERVICE_CHANGED("2", PlanServiceChangedMessage.class) {
        @Override
        public PlanServiceChangedMessage createMessage(Push push) {
            return new PlanServiceChangedMessage(push);
        }
    },
    /**
     * Codes skip numbers. "3" lies between PLAN_SERVICE_CHANGED ("2") and this constant ("4") but
     * belongs to no constant, so fromCode("3") throws instead of returning a type.
     */
    SERVICE_CONFIRM("4", ServiceConfirmMessage.class) {
        @Override
        public ServiceConfirmMessage createMessage(Push push) {
            return new ServiceConfirmMessage(push);
        }
    },
    SERVICE_CHANGED("5", ServiceChangedMessage.class) {
        @Override
        public ServiceChangedMessage createMessage(Push push) {
            return new ServiceChangedMessage(push);
        }
    },
    TEST_DRIVE_CONFIRM("7", TestDriveConfirmMessage.class) {
        @Override
        public TestDriveConfirmMessage createMessage(Push push) {
            return new TestDriveConfirmMessage(push);
        }
    },
    TEST_DRIVE_CHANGED("8", TestDriveChangedMessage.class) {
        @Override
        public TestDriveChangedMessage createMessage(Push push) {
            return new TestDriveChangedMessage(push);
        }
    },
    PERSONAL_DEAL("10", PersonalDealMessage.class) {
        @Override
        public PersonalDealMessage createMessage(Push push) {
            return new PersonalDealMessage(push);
        }
    },
    /**
     * Uses the one-argument constructor, so pushClass is Push.class, and createMessage hands back
     * the very object it was given without building a wrapper.
     */
    ACTION("11") {
        @Override
        public Push createMessage(Push push) {
            return push;
        }
    },
    DEALER_ANSWER("12", DealerAnswerMessage.class) {
        @Override
        public DealerAnswerMessage createMessage(Push push) {
            return new DealerAnswerMessage(push);
        }
    },
    INSURANCE_CONFIRM("14", InsuranceConfirmMessage.class) {
        @Override
        public InsuranceConfirmMessage createMessage(Push push) {
            return new InsuranceConfirmMessage(push);
        }
    },
    INSURANCE_CHANGED("15", InsuranceChangedMessage.class) {
        @Override
        public InsuranceChangedMessage createMessage(Push push) {
            return new InsuranceChangedMessage(push);
        }
    },
    CREDIT_CONFIRM("16", CreditConfirmMessage.class) {
        @Override
        public CreditConfirmMessage createMessage(Push push) {
            return new CreditConfirmMessage(push);
        }
    },
    CREDIT_CHANGED("17", CreditChangedMessage.class) {
        @Override
        public CreditChangedMessage createMessage(Push push) {
            return new CreditChangedMessage(push);
        }
    },
    /**
     * Same pass-through pattern as ACTION: no wrapper class, pushClass is Push.class, and the
     * input push is returned unchanged.
     */
    CALL_CONFIRM("18") {
        @Override
        public Push createMessage(Push push) {
            return push;
        }
    },
    CALL_CHANGED("19") {
        @Override
        public Push createMessage(Push push) {
            return push;
        }
    },
    ORDER_STATUS_CHANGED("20", OrderStatusChangedMessage.class) {
        @Override
        public OrderStatusChangedMessage createMessage(Push push) {
            return new OrderStatusChangedMessage(push);
        }
    },
    AUTO_PARTS_CONFIRMED("22", AutoPartsConfirmMessage.class) {
        @Override
        public AutoPartsConfirmMessage createMessage(Push push) {
            return new AutoPartsConfirmMessage(push);
        }
    },
    AUTO_PARTS_CHANGED("23", AutoPartsChangedMessage.class) {
        @Override
        public AutoPartsChangedMessage createMessage(Push push) {
            return new AutoPartsChangedMessage(push);
        }
    },
    EMPLOYEE_ANSWER("24", EmployeeAnswerMessage.class) {
        @Override
        public EmployeeAnswerMessage createMessage(Push push) {
            return new EmployeeAnswerMessage(push);
        }
    },
    LIFESTYLE_CONFIRM("31", LifestyleConfirmMessage.class) {
        @Override
        public LifestyleConfirmMessage createMessage(Push push) {
            return new LifestyleConfirmMessage(push);
        }
    },
    LIFESTYLE_CHANGED("32", LifestyleChangedMessage.class) {
        @Override
        public LifestyleChangedMessage createMessage(Push push) {
            return new LifestyleChangedMessage(push);
        }
    },
    /**
     * Like most constants here, this creates a fresh wrapper on every call, so two calls with the
     * same push give two distinct objects around it.
     */
    TAX("33", TaxMessage.class) {
        @Override
        public TaxMessage createMessage(Push push) {
            return new TaxMessage(push);
        }
    },
    FINE("34", FineMessage.class) {
        @Override
        public FineMessage createMessage(Push push) {
            return new FineMessage(push);
        }
    },
    BONUS_POINTS("35", BonusPointMessage.class) {
        @Override
        public BonusPointMessage createMessage(Push push) {
            return new BonusPointMessage(push);
        }
    },
    GUEST_ACCESS_GRANTED("36", GuestAccessGrantedMessage.class) {
        @Override
        public GuestAccessGrantedMessage createMessage(Push push) {
            return new GuestAccessGrantedMessage(push);
        }
    },
    GUEST_ACCESS_REVOKED("37", GuestAccessRevokedMessage.class) {
        @Override
        public GuestAccessRevokedMessage createMessage(Push push) {
            return new GuestAccessRevokedMessage(push);
        }
    },
    GUEST_ACCESS_GUEST_REMOVED("38", GuestAccessGuestRemovedMessage.class) {
        @Override
        public GuestAccessGuestRemovedMessage createMessage(Push push) {
            return new GuestAccessGuestRemovedMessage(push);
        }
    },
    GUEST_ACCESS_GUEST_CHANGE_PHONE("39", GuestAccessGuestChangePhoneMessage.class) {
        @Override
        public GuestAccessGuestChangePhoneMessage createMessage(Push push) {
            return new GuestAccessGuestChangePhoneMessage(push);
        }
    },
    MILEAGE_UPDATE_REMINDER("40", MileageUpdateReminderMessage.class) {
        @Override
        public MileageUpdateReminderMessage createMessage(Push push) {
            return new MileageUpdateReminderMessage(push);
        }
    },
    EMPLOYEE_RATING("41", EmployeeRatingMessage.class) {
        @Override
        public EmployeeRatingMessage createMessage(Push push) {
            return new EmployeeRatingMessage(push);
        }
    },
    /**
     * The three proof-of-ownership codes, "42" to "44", are all pass-through, so for each of them
     * the result of createMessage is the argument itself.
     */
    PROOF_OF_OWNERSHIP_REQUIRED("42") {
        @Override
        public Push createMessage(Push push) {
            return push;
        }
    },
    PROOF_OF_OWNERSHIP_CONFIRMED("43") {
        @Override
        public Push createMessage(Push push) {
            return push;
        }
    },
    PROOF_OF_OWNERSHIP_FAILURE("44") {
        @Override
        public Push createMessage(Push push) {
            return push;
        }
    },
    /**
     * Codes jump from "44" to "80" at this constant, so any code string between them is unknown to
     * fromCode and makes it throw.
     */
    REMOTE_PUNCH("80", PunchPushMessage.class) {
        @Override
        public PunchPushMessage createMessage(Push push) {
            return new PunchPushMessage(push);
        }
    },
    LIGHTS_NOT_TURNED_OFF("84", LightsNotTurnedOffMessage.class) {
        @Override
        public LightsNotTurnedOffMessage createMessage(Push push) {
            return new LightsNotTurnedOffMessage(push);
        }
    },
    SPEED_ALERT("85", SpeedAlertPushMessage.class) {
        @Override
        public SpeedAlertPushMessage createMessage(Push push) {
            return new SpeedAlertPushMessage(push);
        }
    },
    DEVICE_LEFT_ALLOWED_AREA("86", DeviceLeftAllowedAreaPushMessage.class) {
        @Override
        public DeviceLeftAllowedAreaPushMessage createMessage(Push push) {
            return new DeviceLeftAllowedAreaPushMessage(push);
        }
    },
    SERVICE_MODE("87", ServiceModePushMessage.class) {
        @Override
        public ServiceModePushMessage createMessage(Push push) {
            return new ServiceModePushMessage(push);
        }
    },
    SPEED_ALERT_VALET_MODE("89", SpeedAlertValetModePushMessage.class) {
        @Override
        public SpeedAlertValetModePushMessage createMessage(Push push) {
            return new SpeedAlertValetModePushMessage(push);
        }
    },
    DEVICE_LEFT_ALLOWED_AREA_VALET_MODE("90", DeviceLeftAllowedAreaValetModePushMessage.class) {
        @Override
        public DeviceLeftAllowedAreaValetModePushMessage createMessage(Push push) {
            return new DeviceLeftAllowedAreaValetModePushMessage(push);
        }
    },
    TOWING_NOTIFICATION("91", TowingNotificationPushMessage.class) {
        @Override
        public TowingNotificationPushMessage createMessage(Push push) {
            return new TowingNotificationPushMessage(push);
        }
    },
    START_ENGINE_NOTIFICATION("92", StartEngineNotificationPushMessage.class) {
        @Override
        public StartEngineNotificationPushMessage createMessage(Push push) {
            return new StartEngineNotificationPushMessage(push);
        }
    },
    SOFTWARE_NEUTRAL_CHANGED("93", SoftwareNeutralChangedPushMessage.class) {
        @Override
        public SoftwareNeutralChangedPushMessage createMessage(Push push) {
            return new SoftwareNeutralChangedPushMessage(push);
        }
    },
    DEALER_OFFERS_DIAGNOSTICS("94", DealerOffersDiagnosticsPushMessage.class) {
        @Override
        public DealerOffersDiagnosticsPushMessage createMessage(Push push) {
            return new DealerOffersDiagnosticsPushMessage(push);
        }
    },
    SERVER_OFFERS_DIAGNOSTICS("95", ServerOffersDiagnosticsPushMessage.class) {
        @Override
        public ServerOffersDiagnosticsPushMessage createMessage(Push push) {
            return new ServerOffersDiagnosticsPushMessage(push);
        }
    },
    DIAGNOSTICS_SUCCESS("96", DiagnosticsSuccessPushMessage.class) {
        @Override
        public DiagnosticsSuccessPushMessage createMessage(Push push) {
            return new DiagnosticsSuccessPushMessage(push);
        }
    },
    DIAGNOSTICS_FAILURE("97", DiagnosticsFailurePushMessage.class) {
        @Override
        public DiagnosticsFailurePushMessage createMessage(Push push) {
            return new DiagnosticsFailurePushMessage(push);
        }
    },
    SELF_DIAGNOSTICS_BAD_RESULT("98", SelfDiagnosticsBadResultPushMessage.class) {
        @Override
        public SelfDiagnosticsBadResultPushMessage createMessage(Push push) {
            return new SelfDiagnosticsBadResultPushMessage(push);
        }
    },
    GENERIC_MESSAGE("99", GenericPushMessage.class) {
        @Override
        public GenericPushMessage createMessage(Push push) {
            return new GenericPushMessage(push);
        }
    },
    /**
     * Code strings reach three digits from here on; because keys are compared as strings, "100"
     * and "0100" are different codes and only the first is found.
     */
    UNTRACKED_TOWING_NOTIFICATION("100", UntrackedTowingNotificationPushMessage.class) {
        @Override
        public UntrackedTowingNotificationPushMessage createMessage(Push push) {
            return new UntrackedTowingNotificationPushMessage(push);
        }
    },
    UNTRACKED_PUNCH("101", UntrackedPunchPushMessage.class) {
        @Override
        public UntrackedPunchPushMessage createMessage(Push push) {
            return new UntrackedPunchPushMessage(push);
        }
    },
    /**
     * Codes "107" and "108" are absent, so after "106" the next code fromCode accepts is "109".
     */
    TRIAL_EXPIRES_SOON("102", TrialExpiresSoonMessage.class) {
        @Override
        public TrialExpiresSoonMessage createMessage(Push push) {
            return new TrialExpiresSoonMessage(push);
        }
    },
    MEMBERSHIP_EXPIRES_SOON("103", MembershipExpiresSoonMessage.class) {
        @Override
        public MembershipExpiresSoonMessage createMessage(Push push) {
            return new MembershipExpiresSoonMessage(push);
        }
    },
    MEMBERSHIP_ACTIVATED("104", MembershipActivatedMessage.class) {
        @Override
        public MembershipActivatedMessage createMessage(Push push) {
            return new MembershipActivatedMessage(push);
        }
    },
    MULTIPLE_MEMBERSHIP_PAYMENTS("105", MultipleMembershipPaymentsMessage.class) {
        @Override
        public MultipleMembershipPaymentsMessage createMessage(Push push) {
            return new MultipleMembershipPaymentsMessage(push);
        }
    },
    MEMBERSHIP_PAYMENT_FAILED("106", MembershipPaymentFailedMessage.class) {
        @Override
        public MembershipPaymentFailedMessage createMessage(Push push) {
            return new MembershipPaymentFailedMessage(push);
        }
    },
    /**
     * This override declares Push rather than the wrapper as its return type. Constants are
     * reached through the enum type, where createMessage returns Push, so callers see a Push
     * either way and get the same object as with a narrower return type.
     */
    TRIAL_EXPIRES_TODAY("109", TrialExpiresTodayMessage.class) {
        @Override
        public Push createMessage(Push push) {
            return new TrialExpiresTodayMessage(push);
        }
    },
    MEMBERSHIP_EXPIRES_TODAY("110", MembershipExpiresTodayMessage.class) {
        @Override
        public Push createMessage(Push push) {
            return new MembershipExpiresTodayMessage(push);
        }
    };

    /**
     * Filled once during class initialization and only read afterwards, by fromCode. All code
     * strings among the constants are distinct. A repeated code would make put replace the earlier
     * constant, leaving that constant unreachable through fromCode.
     */
    private static final Map<String, PushNotificationType> CODE_MAPPING = new HashMap<>();

    static {
        // Enum constants are initialized before later static initializers, so when this loop runs,
        // values() already holds every constant and each code field is set.
        for (PushNotificationType type : values()) {
            CODE_MAPPING.put(type.code, type);
        }
    }

    /**
     * Key under which the constant is stored in CODE_MAPPING; fromCode must receive exactly this
     * string to find it.
     */
    public final String code;
    /**
     * Class that createMessage produces for this constant. It is the wrapper class for wrapping
     * constants and Push.class for those built with the one-argument constructor.
     */
    public final Class<? extends Push> pushClass;

    /**
     * Used only by the pass-through constants; it delegates with Push.class so that pushClass is
     * never null.
     */
    PushNotificationType(String code) {
        this(code, Push.class);
    }

    /**
     * Runs once per constant during class initialization, before the static block reads code to
     * build the lookup table.
     */
    PushNotificationType(String code, Class<? extends Push> pushClass) {
        this.code = code;
        this.pushClass = pushClass;
    }

    /**
     * Being abstract, this forces every constant to supply a body, so a new constant without one
     * fails to compile. Wrapping constants pass the push to the wrapper's constructor and return
     * the new object; pass-through constants return the argument itself.
     */
    public abstract Push createMessage(Push push);

    /**
     * Fails fast instead of returning null. For example, fromCode("33") returns TAX, while
     * fromCode("3") throws IllegalArgumentException with the message "Unknown code: 3". A null
     * code also throws, because no key in the map is null.
     */
    public static PushNotificationType fromCode(String code) {
        // The containsKey check comes first because get would return null for a missing code. No
        // entry maps to null, so once the check passes, get always yields a constant.
        if (!CODE_MAPPING.containsKey(code)) {
            throw new IllegalArgumentException("Unknown code: " + code);
        }
        return CODE_MAPPING.get(code);
    }
}
