/*
 * A card showing a price breakdown: a list driven by PriceAdapter, a currency label, base price
 * and tax rows, and an optional price-match line with a tappable link. Callers set the click
 * lambdas and shouldShowBasePrice, then call setPriceDetails with a PriceDetailsModel. That call
 * pushes the flag into the adapter, sets the currency text, submits the items and shows or hides
 * the promise line. Each tap reads its listener property when it happens, so listeners may be
 * assigned after construction.
 */
package com.belnenia.feature.flight.price.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.belnenia.brandnew.common.itemdecoration.LocationDividerItemDecoration
import com.belnenia.common.extensions.inflate
import com.belnenia.feature.flight.price.adapter.PriceAdapter
import com.belnenia.feature.flight.pricereview.models.PriceDetailsModel
import com.fp.cheapoair.R
import kotlinx.android.synthetic.main.view_price_details.*

class PriceDetailsView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CardView(ctx, attrs, defStyle) {

    // The three adapter callbacks read the listener properties when invoked, not when built, so a
    // later assignment still takes effect; a null listener makes the tap do nothing.
    private val priceAdapter: PriceAdapter = PriceAdapter(
        { signInClickListener?.invoke() },
        { giftCardClickListener?.invoke() },
        { infoIconClickListener?.invoke() }
    )

    var currencyClickListener: (() -> Unit)? = null
    var taxAndFeesClickListener: (() -> Unit)? = null
    var bestMatchPromise: (() -> Unit)? = null
    var signInClickListener: (() -> Unit)? = null
    var giftCardClickListener: (() -> Unit)? = null
    var infoIconClickListener: (() -> Unit)? = null

    // Setting false hides the base price and taxes views immediately, and the adapter receives the
    // flag on the next setPriceDetails; setting true does not make those views visible again.
    var shouldShowBasePrice: Boolean = true
        set(shouldShowBasePrice) {
            field = shouldShowBasePrice
            if (!field) hideBasePriceAndTaxes()
        }

    init {
        // Inflation must come first, because the synthetic view references used below resolve
        // against the inflated children.
        inflate(R.layout.view_price_details, true)

        priceListView.layoutManager = LinearLayoutManager(ctx)
        priceListView.adapter = priceAdapter
        // Divider between a section and its item, and above the footer
        val itemDecoration = LocationDividerItemDecoration(
            ctx,
            R.drawable.price_divider
        ) { holder, nextHolder ->
            (holder is PriceAdapter.SectionHolder && nextHolder is PriceAdapter.ItemHolder
                    || nextHolder is PriceAdapter.FooterHolder)
        }
        priceListView.addItemDecoration(itemDecoration)
        // Without LinkMovementMethod, touches on the text never reach the ClickableSpan from
        // createBestMatchSpan.
        priceMatchPromiseView.movementMethod = LinkMovementMethod.getInstance()
        currencyView.setOnClickListener { currencyClickListener?.invoke() }
        taxAndFeesIconView.setOnClickListener { taxAndFeesClickListener?.invoke() }
    }

    private fun hideBasePriceAndTaxes() {
        basePriceView.visibility = View.GONE
        taxesAndFeesViewGroup.visibility = View.GONE
    }

    fun setPriceDetails(priceDetailsModel: PriceDetailsModel) {
        // The flag is copied before submitList, so the adapter has the current value when the new
        // items are bound.
        priceAdapter.shouldShowBasePrice = shouldShowBasePrice
        currencyView.text = priceDetailsModel.currencyText
        priceAdapter.submitList(priceDetailsModel.items)
        updatePriceMatchPromise(priceDetailsModel.isPriceMatchShown)
    }

    private fun updatePriceMatchPromise(showsPriceMatchPromise: Boolean) {
        if (showsPriceMatchPromise) {
            priceMatchPromiseView.visibility = View.VISIBLE
            priceMatchPromiseView.text = priceMatchPromise
        } else {
            priceMatchPromiseView.visibility = View.GONE
        }
    }

    // Rebuilt on every read: the congrats text, a space, then the promise text in blue500 that
    // also carries the clickable span.
    private val priceMatchPromise: Spannable
        get() {
            val builder = SpannableStringBuilder()

            val congratsText = context.getString(R.string.text_congrats_best_price)
            builder.append(congratsText)

            val bestPriceGuaranteedText = context.getString(R.string.global_price_match_promise)
            builder.append(" ")
            val priceMatchPromise = SpannableString(bestPriceGuaranteedText)
            priceMatchPromise.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue500)),
                0,
                bestPriceGuaranteedText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(priceMatchPromise)
            // The +1 skips the space. With a 10-character congrats text and an 18-character
            // promise, the click span covers 11 to 29, exactly the appended promise.
            val priceCuraroSpanStart = congratsText.length + 1
            builder.setSpan(
                createBestMatchSpan(),
                priceCuraroSpanStart,
                priceCuraroSpanStart + bestPriceGuaranteedText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return builder
        }

    private fun createBestMatchSpan(): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                bestMatchPromise?.invoke()
            }

            /**
             * Keeps the link blue and turns off the underline that super applies.
             */
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(context, R.color.blue500)
                ds.isUnderlineText = false
            }
        }
    }

}
