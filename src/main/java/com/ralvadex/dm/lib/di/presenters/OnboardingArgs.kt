/*
 * Serializable flags that configure the onboarding screen, carried in fragment arguments.
 */
package com.ralvadex.dm.lib.di.presenters

import java.io.Serializable

class OnboardingArgs(val isSingleNsc: Boolean,
                     val isDealerFlow: Boolean) : Serializable
