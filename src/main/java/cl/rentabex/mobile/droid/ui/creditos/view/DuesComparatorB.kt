/*
 * Orders installments by ascending installmentNumber; the fragment uses it to sort the vigentes
 * bucket.
 */
package cl.rentabex.mobile.droid.ui.creditos.view

import app.model.CreditInstallment
import java.util.Comparator

class DuesComparatorB : Comparator<CreditInstallment> {

    override fun compare(s1: CreditInstallment, s2: CreditInstallment): Int =
            compareValues(s1.installmentNumber, s2.installmentNumber)
}
