package com.ralvadex.dm.lib.consents.model;

/**
 * One consent row of one device in the consents editor (the editor flattens each device's
 * consents into such rows). The name keeps it apart from the SDK's DeviceConsent, which the
 * editor reads in the same file.
 */
public class DeviceConsent2 extends DeviceConsent {
}
