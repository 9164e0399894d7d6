/*
 * Reports changes to the membership agreement checkbox: checking sends an agree event and
 * unchecking sends a cancel event. Cases 0 through 6 and the else case all do the same thing, so
 * the branch value does not change what is reported.
 */
package com.jaldarex.privatehour.feature.subscription

import android.widget.CompoundButton
import com.jaldarex.privatehour.utils.AdReportUtil

/**
 * 会员埋点Check
 *
 */
class SubPayCheckListener(val branch: Int) : CompoundButton.OnCheckedChangeListener {
    /**
     * This fires on every change of checked state, including ones made by setChecked from code, so
     * a programmatic change also sends a report.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (branch) {

            0 -> {
                // buttonView is not read. Only isChecked decides which event is sent.
                if (isChecked) {
                    AdReportUtil.reportTreatyAgree()
                } else {
                    AdReportUtil.reportTreatyCancel()
                }
            }

            1 -> {
                if (isChecked) {
                    AdReportUtil.reportTreatyAgree()
                } else {
                    AdReportUtil.reportTreatyCancel()
                }
            }

            2 -> {
                if (isChecked) {
                    AdReportUtil.reportTreatyAgree()
                } else {
                    AdReportUtil.reportTreatyCancel()
                }
            }

            3 -> {
                if (isChecked) {
                    AdReportUtil.reportTreatyAgree()
                } else {
                    AdReportUtil.reportTreatyCancel()
                }
            }

            4 -> {
                if (isChecked) {
                    AdReportUtil.reportTreatyAgree()
                } else {
                    AdReportUtil.reportTreatyCancel()
                }
            }

            5 -> {
                if (isChecked) {
                    AdReportUtil.reportTreatyAgree()
                } else {
                    AdReportUtil.reportTreatyCancel()
                }
            }

            6 -> {
                if (isChecked) {
                    AdReportUtil.reportTreatyAgree()
                } else {
                    AdReportUtil.reportTreatyCancel()
                }
            }

            else -> {
                // Any branch outside 0 to 6 reports in the same way.
                if (isChecked) {
                    AdReportUtil.reportTreatyAgree()
                } else {
                    AdReportUtil.reportTreatyCancel()
                }
            }
        }
    }
}
