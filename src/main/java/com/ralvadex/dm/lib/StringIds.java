package com.ralvadex.dm.lib;

/** More string resources (config names among them). */
public final class StringIds {

    private StringIds() {
    }

    public static final int history_category_business = R.string.history_category_business;
    public static final int history_category_private = R.string.history_category_private;
    public static final int inboxTypeAutoParts = R.string.inboxTypeAutoParts;
    public static final int inboxTypeCredit = R.string.inboxTypeCredit;
    public static final int inboxTypeDealerChat = R.string.inboxTypeDealerChat;
    public static final int inboxTypeGenericMessage = R.string.inboxTypeGenericMessage;
    public static final int inboxTypeInsurance = R.string.inboxTypeInsurance;
    public static final int inboxTypeLifestyle = R.string.inboxTypeLifestyle;
    public static final int inboxTypePersonalOffer = R.string.inboxTypePersonalOffer;
    public static final int inboxTypePlanService = R.string.inboxTypePlanService;
    public static final int inboxTypeService = R.string.inboxTypeService;
    public static final int inboxTypeSpecialOffer = R.string.inboxTypeSpecialOffer;
    public static final int inboxTypeTestDrive = R.string.inboxTypeTestDrive;
    public static final int inboxTypeUnknown = R.string.inboxTypeUnknown;
    public static final int protectedConfig = R.string.protectedConfig;
    public static final int report_status_error = R.string.report_status_error;
    public static final int report_status_none = R.string.report_status_none;
    public static final int report_status_ok = R.string.report_status_ok;
    public static final int report_status_processing = R.string.report_status_processing;
    public static final int report_status_unknown = R.string.report_status_unknown;
    public static final int report_status_warning = R.string.report_status_warning;
    public static final int report_text_none = R.string.report_text_none;
    public static final int report_text_processing = R.string.report_text_processing;
    public static final int reporting_period_monthly = R.string.reporting_period_monthly;
    public static final int reporting_period_never = R.string.reporting_period_never;
    public static final int reporting_period_weekly = R.string.reporting_period_weekly;
    public static final int request_state_accepted = R.string.request_state_accepted;
    public static final int request_state_cancelled = R.string.request_state_cancelled;
    public static final int request_state_done = R.string.request_state_done;
    public static final int request_state_pending = R.string.request_state_pending;
    public static final int request_state_unknown = R.string.request_state_unknown;
    public static final int request_type_auto_part = R.string.request_type_auto_part;
    public static final int request_type_credit = R.string.request_type_credit;
    public static final int request_type_insurance = R.string.request_type_insurance;
    public static final int request_type_lifestyle = R.string.request_type_lifestyle;
    public static final int request_type_service = R.string.request_type_service;
    public static final int request_type_service_maintenance = R.string.request_type_service_maintenance;
    public static final int request_type_test_drive = R.string.request_type_test_drive;
    public static final int stockAll = R.string.stockAll;
    public static final int stockAutoparts = R.string.stockAutoparts;
    public static final int stockLifestyle = R.string.stockLifestyle;
    public static final int stockNew = R.string.stockNew;
    public static final int stockUsed = R.string.stockUsed;
}
