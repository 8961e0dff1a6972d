/*
 * Binds each promotion string to one styled text row. onBindViewHolder sorts each item into one of
 * four cases. Lines containing "MESES", "Meses" or "meses" bold the word and every digit and '%'.
 * Lines equal to one of the three tab-title strings become bold section headers. The
 * see-gwp-details string becomes an underlined coloured link with an arrow, but only when
 * isMsiGiftEnabled is off. Any other line gets bold digits and '%'. The adapter keeps the list it
 * is given by reference, so a caller such as PromotionsSectionController can refill that list and
 * call notifyDataSetChanged. Margins, fonts and text size are set on every bind because row views
 * are recycled.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.promotions;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;

public class PdpPromotionsAdapter extends RecyclerView.Adapter<PdpPromotionsAdapter.ViewHolder>
{
	private List<String> promotions;
	private PromotionsSectionView.PromotionsSectionViewListener listener;
	private int titleMargin;
	private int textMargin;

	Typeface tfTitle;
	Typeface tfText;

	/**
	 * Caches the row's text view so each bind skips the findViewById lookup.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder
	{
		private TextView text_promotion_pdp;

		public ViewHolder(@NonNull View itemView)
		{
			super(itemView);
			text_promotion_pdp = itemView.findViewById(R.id.text_promotion_pdp);
		}

		public TextView getTextView()
		{
			return text_promotion_pdp;
		}
	}

	/**
	 * The list must be non-null, because getItemCount calls size() on it. Both margins and both
	 * fonts are worked out once here and reused on every bind.
	 */
	public PdpPromotionsAdapter(List<String> list)
	{
		promotions = list;
		titleMargin = (int) Utilities.convertDpToPixel2(16);
		textMargin = (int) Utilities.convertDpToPixel2(12);

		tfTitle = ResourcesCompat.getFont( AppContext.getInstance().getContext(),R.font.oscine_regular );
		tfText = ResourcesCompat.getFont( AppContext.getInstance().getContext(),R.font.oscine_light );
	}

	public void setPdpPromotionsListener(PromotionsSectionView.PromotionsSectionViewListener listener){
		this.listener = listener;
	}

	@Override
	@NonNull
	public PdpPromotionsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_promotion_pdp, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull PdpPromotionsAdapter.ViewHolder holder, int position)
	{
		Character caracter;
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
		boolean isTitle = false;
		// months-without-interest promotions are formatted on their own and styled as plain text
		boolean isMonths = false;
		boolean showImage = false;

		// A null item gets no text and is styled as a normal row: 14 sp, 0 top margin and
		// textMargin below.
		if (promotions.get(position) != null)
		{
			// Only these three casings match. A line with "mESES" falls through to the title or
			// plain-text checks.
			if (promotions.get(position).contains("MESES") || promotions.get(position).contains("Meses") || promotions.get(position).contains("meses"))
			{
				// Splits on single spaces, and a space is added after every word, including the
				// last. For "12 meses sin intereses" the "12" and "meses" are bold and the text
				// ends with a trailing space.
				String[] palabras = promotions.get(position).split(" ");
				for (String palabra : palabras)
				{
					// Matches only the bare word, so "MESES," with punctuation goes to the
					// per-character branch and only its digits are bolded. The bold span's fixed
					// end of 5 equals the length of a matching word.
					if (palabra.equalsIgnoreCase("MESES"))
					{
						SpannableString spannableStringb = new SpannableString(palabra);
						spannableStringb.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, 0);
						spannableStringBuilder.append(spannableStringb);
						spannableStringBuilder.append(" ");
					}
					else
					{
						for (char digito : palabra.toCharArray())
						{
							caracter = digito;
							if (Character.isDigit(digito) || caracter.toString().equalsIgnoreCase("%"))
							{
								SpannableString spannableStringb = new SpannableString(caracter.toString());
								spannableStringb.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, 0);
								spannableStringBuilder.append(spannableStringb);
							}
							else
								spannableStringBuilder.append(digito);
						}
						spannableStringBuilder.append(" ");
					}
				}
				isMonths = true;
			}
			else if (promotions.get(position).equalsIgnoreCase(Utilities.getString(R.string.title_tab_liverpool_promotions_pdp)) ||
					promotions.get(position).equalsIgnoreCase(Utilities.getString(R.string.title_tab_other_promotions_pdp)) ||
					promotions.get(position).equalsIgnoreCase(Utilities.getString(R.string.title_tab_special_promotions_pdp)))
			{
				SpannableString spannableStriing = new SpannableString(promotions.get(position));
				spannableStriing.setSpan(new StyleSpan(Typeface.BOLD), 0, promotions.get(position).length(), 0);
				spannableStringBuilder.append(spannableStriing);
				isTitle = true;
			}

			if (!isTitle && !isMonths)
			{
				// When this flag is on, the see-gwp-details string is not treated as a link and is
				// bolded per character like any other line.
				if (FirebaseManager.getInstance().isMsiGiftEnabled()) {
					for (char digito : promotions.get(position).toCharArray())
					{
						caracter = digito;
						if (Character.isDigit(digito) || caracter.toString().equalsIgnoreCase("%"))
						{
							SpannableString spannableStringb = new SpannableString(caracter.toString());
							spannableStringb.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, 0);
							spannableStringBuilder.append(spannableStringb);
						}
						else
							spannableStringBuilder.append(digito);
					}
				} else {
					// Only an exact, case-insensitive match with the see-gwp-details string
					// becomes the clickable link.
					if (promotions.get(position).equalsIgnoreCase(Utilities.getString(R.string.text_tab_see_gwp_details_pdp))) {
						showImage = true;
						SpannableStringBuilder textToShow = new SpannableStringBuilder(promotions.get(position));
						int length = promotions.get(position).length();
						textToShow.setSpan(new UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						textToShow.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppContext.getInstance().getContext(), R.color.rosaCorporativoHobver)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						spannableStringBuilder.append(textToShow);

					} else {
						for (char digito : promotions.get(position).toCharArray())
						{
							caracter = digito;
							if (Character.isDigit(digito) || caracter.toString().equalsIgnoreCase("%"))
							{
								SpannableString spannableStringb = new SpannableString(caracter.toString());
								spannableStringb.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, 0);
								spannableStringBuilder.append(spannableStringb);
							}
							else
								spannableStringBuilder.append(digito);
						}
					}
				}
			}
		}

		spannableStringBuilder.toString();
		holder.getTextView().setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);

		if (showImage) {
			holder.getTextView().setCompoundDrawablesWithIntrinsicBounds(null, null,
					Utilities.getDrawableTinted(R.drawable.arrow_right_gray_24dp, Utilities.getColor(R.color.rosaCorporativoHobver)), null);

			holder.getTextView().setOnClickListener(v -> listener.onGwpLinkClicked());
		} else {
			holder.getTextView().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			holder.getTextView().setOnClickListener(null);
		}

		// Casting to LinearLayout.LayoutParams requires the text view's parent in
		// holder_promotion_pdp to be a LinearLayout; any other parent makes this cast throw
		// ClassCastException.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.getTextView().getLayoutParams();
		int startMargin = params.leftMargin;
		int endMargin = params.rightMargin;
		// Keeps the layout's side margins. Headers get titleMargin above and below, and other rows
		// get 0 above and textMargin below.
		params.setMargins(startMargin, isTitle ? titleMargin : 0, endMargin, isTitle ? titleMargin : textMargin);
		holder.getTextView().setLayoutParams(params);

		holder.getTextView().setTypeface(isTitle ? tfTitle : tfText);
		holder.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, isTitle ? 16 : 14);

	}

	@Override
	public int getItemCount()
	{
		return promotions.size();
	}
}
