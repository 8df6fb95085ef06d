/*
 * Holds a customer profile as mutable, mostly nullable fields and derives two checks from them:
 * whether a name part is missing and whether registration completed.
 */
package com.quavorio.bean

import java.util.Date

/**
 * Every field has a default, so Customer() gives an empty record with all flags false.
 */
data class Customer(
	var authType: String? = null, //registered
	var creationDate: Date? = null,
	var customerId: String? = null,
	var customerNo: String? = null,
	var email: String? = null,
	var enabled: Boolean = false,
	var firstName: String? = null,
	var lastLoginTime: Date? = null,
	var lastModified: Date? = null,
	var lastName: String? = null,
	var lastVisitTime: Date? = null,
	var login: String? = null,
	var preferredLocale: String? = null,
	var previousLoginTime: Date? = null,
	var previousVisitTime: Date? = null,
	var c_addtoEmailList: Boolean = false,
	var c_authURL: String? = null,
	var c_authURLCreationTime: Date? = null,
	var c_authURLExpireTime: Date? = null,
	var c_authorizedTime: Date? = null,
	var c_countryCode: String? = null,
	var c_credentialsEnabled: Boolean = false,
	var c_isActive: Boolean = false,
	var c_newsletterSubscription: String? = null,
	var c_profileUpdated: Boolean = false,
	var c_serviceCloudProfileID: String? = null,
	var c_sfscRegisteredSite: String? = null,
	var c_simonDataRequest: String? = null,
	var c_simonDataResponse: String? = null,
	var c_token: String? = null,
) {

	fun isNameEmpty(): Boolean {
		// Either part being null or empty gives true, e.g. firstName "Ann" with lastName null.
		return lastName.isNullOrEmpty() || firstName.isNullOrEmpty()
	}

	fun isRegisterSuccess(): Boolean {
		// Needs the exact, case-sensitive authType "registered" and enabled true; a null authType
		// just yields false.
		return "registered" == authType && enabled
	}


}
