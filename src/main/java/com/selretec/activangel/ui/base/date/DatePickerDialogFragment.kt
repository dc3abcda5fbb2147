package com.selretec.activangel.ui.base.date

import android.app.DatePickerDialog
import android.app.DatePickerDialog.OnDateSetListener
import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import com.selretec.activangel.ui.delegates.FragmentArgumentDelegate
import java.util.Calendar

/**
 * Generic class to show a calendar.
 *
 */
class DatePickerDialogFragment : DialogFragment() {

    private var calendar by FragmentArgumentDelegate<Calendar>()
    private var onDateSetListener: OnDateSetListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null calendar passed to newInstance falls back to the current date here, since
        // onCreate runs before onCreateDialog reads it.
        if (calendar == null) {
            calendar = Calendar.getInstance()
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects. The 0 defaults
        // apply only if calendar is still null.
        val year: Int = calendar?.get(Calendar.YEAR) ?: 0
        val month: Int = calendar?.get(Calendar.MONTH) ?: 0
        val day: Int = calendar?.get(Calendar.DAY_OF_MONTH) ?: 0

        // A fragment recreated with its activity has lost the listener it was given; the activity
        // then takes the date if it listens for one.
        return DatePickerDialog(activity, onDateSetListener ?: activity as? OnDateSetListener, year, month, day)
    }

    companion object {

        fun newInstance(
                calendar: Calendar?,
                listener: OnDateSetListener?
        ): DatePickerDialogFragment {
            val frag = DatePickerDialogFragment()

            frag.calendar = calendar
            frag.onDateSetListener = listener

            return frag
        }

    }

}
