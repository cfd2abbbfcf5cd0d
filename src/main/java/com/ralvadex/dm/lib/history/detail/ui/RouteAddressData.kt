/*
 * Models the address shown for a history entry: not set, unknown, one parking address, or a towing
 * pair of from and to addresses. The two singleton states compare by identity. The classes that
 * carry addresses define value equality by hand, so equal addresses compare equal and hash alike.
 */
package com.ralvadex.dm.lib.history.detail.ui

sealed class RouteAddressData {

    object UnsetAddressData : RouteAddressData()

    object UnknownAddressData : RouteAddressData()

    class ParkingAddressData(
        val address: LocatedAddress
    ) : RouteAddressData() {

        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is ParkingAddressData)
                return false

            if (address != other.address)
                return false

            return true
        }

        override fun hashCode(): Int {
            return address.hashCode()
        }

        override fun toString(): String {
            return "ParkingAddressData(address=$address)"
        }
    }

    class TowingAddressData(
        val addressFrom: LocatedAddress, val addressTo: LocatedAddress
    ) : RouteAddressData() {

        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is TowingAddressData)
                return false

            if (addressFrom != other.addressFrom)
                return false
            if (addressTo != other.addressTo)
                return false

            return true
        }

        override fun hashCode(): Int {
            // Mixes both hashes so that swapping from and to usually changes the result: hashes 2
            // and 5 give 67, while 5 and 2 give 157.
            return addressFrom.hashCode() * 31 + addressTo.hashCode()
        }

        override fun toString(): String {
            return "TowingAddressData(addressFrom=$addressFrom, addressTo=$addressTo)"
        }
    }

}
