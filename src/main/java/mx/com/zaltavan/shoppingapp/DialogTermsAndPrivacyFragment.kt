package mx.com.zaltavan.shoppingapp

import androidx.fragment.app.DialogFragment

/** Dialog asking the user to accept the terms and privacy notice. */
class DialogTermsAndPrivacyFragment : DialogFragment()
