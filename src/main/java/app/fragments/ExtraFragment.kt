package app.fragments

import androidx.fragment.app.Fragment

/**
 * A tab the home screen builds but does not show.
 */
class ExtraFragment : Fragment()
