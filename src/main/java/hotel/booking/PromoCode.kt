package hotel.booking

/**
 * The promotional code of a reservation ("codigoPromocional"). Nothing in the app reads its
 * contents; it is carried through the JSON round trips and the local reservation table.
 */
class PromoCode

/**
 * Spanish name of the same class, used by the local reservation entity and its converter.
 */
typealias CodigoPromocional = PromoCode
