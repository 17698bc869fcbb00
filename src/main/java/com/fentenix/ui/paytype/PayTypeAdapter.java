/*
 * Binds a list of payment options to list rows of two kinds, normal and special. The kind is
 * chosen per position from the mode passed to updateData. updateData replaces the rows, mode and
 * selection listener together and triggers a redraw. getItemViewType then picks the row kind, and
 * getView inflates or reuses the matching layout, fills it through a ViewHolder kept as the row's
 * tag, and wires a click that hands the row's PayType to the listener. Bank card rows find their
 * bank's position in a fixed name table, and that position indexes parallel drawable arrays for
 * logo, watermark and background.
 */
package com.fentenix.ui.paytype;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentenix.openid.IpayAccountApi;
import com.fentenix.pay.mobile.iapppaysecservice.pricing.PriceCalculator;
import com.fentenix.pay.mobile.iapppaysecservice.utils.LogUtil;
import com.fentenix.pay.mobile.iapppaysecservice.utils.PreferenceUtil;
import com.fentenix.pay.mobile.iapppaysecservice.utils.StringUtil;
import com.fentenix.pay.mobile.model.entity.PayType;
import com.fentenix.plat.MyApplication;
import com.fentenix.ui.util.ResourceUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式适配器(包含支付项和特定项)
 * 
 */
public class PayTypeAdapter extends BaseAdapter
{
	private static final String TAG = PayTypeAdapter.class.getSimpleName();
	
    public interface PayTypeListener {
        void onPayTypeSelected(PayType payType);
    }

    /**
     * The adapter's own list of rows; updateData clears and refills it instead of keeping a
     * reference to the caller's list.
     */
    private List<PayType> items = new ArrayList<PayType>();
    /**
     * Set only by updateData; every row click calls it, so it has to be supplied before any row
     * can be tapped.
     */
    PayTypeListener listener;
    /**
     * Selects the rule getItemViewType uses to mark special rows; values 0 to 4 each have a rule,
     * and any other value makes every row a normal row.
     */
    private int mode;
    boolean showLogos = false;
    private Context context;
    /**
     * Compared by exact equality with the first space-separated word of a card name. A match's
     * index selects the entry at the same index in bankLogos, bankWatermarks and bankBackgrounds.
     * All four arrays hold 21 entries in the same order and must stay aligned when one is edited.
     */
    private static final String[] BANK_NAMES = {"爱贝币", "北京银行", "工商银行", "光大银行", "广发银行",
    		"广州商业银行", "华夏银行", "汇丰银行", "建设银行", "交通银行", "民生银行",
    		"农业银行", "浦发银行", "上海银行", "深发银行", "兴业银行", "招商银行",
    		"中国人民银行", "中国银行", "中国邮政", "中信银行"};
    
    /**
     * Background for a bank card row whose bank name is not found in BANK_NAMES.
     */
    private final int blueBg;
    
    private final int defaultBankLogo;
    private final int defaultBankWatermark;
    private final int[] bankLogos;
    private final int[] bankWatermarks;
    private final int[] bankBackgrounds;

    /**
     * PayTypeAdapter 构造函数
     * @param context context
     * @param showLogos showLogos
     */
    public PayTypeAdapter(Context context, boolean showLogos)
    {
        this.context = context;
        this.showLogos = showLogos;
        
        this.defaultBankLogo = ResourceUtil.getDrawableId(context, "fentenix_default_bank_logo");
        this.defaultBankWatermark = ResourceUtil.getDrawableId(context, "fentenix_default_bank_watermark");
        this.blueBg = ResourceUtil.getDrawableId(context, "fentenix_blue_bg");
        
        // Entry i is the logo for BANK_NAMES[i]; the two banks without their own art reuse
        // defaultBankLogo so that later indexes stay aligned.
        bankLogos = new int[]{
        		ResourceUtil.getDrawableId(context, "fentenix_pay_logo"),
				ResourceUtil.getDrawableId(context, "fentenix_bj_bank_logo"),
				ResourceUtil.getDrawableId(context, "fentenix_gs_bnak_logo"),
				ResourceUtil.getDrawableId(context, "fentenix_gd_bank_logo"),
				ResourceUtil.getDrawableId(context, "fentenix_gf_bank_logo"),
				ResourceUtil.getDrawableId(context, "fentenix_gzsy_bank_logo"),
				ResourceUtil.getDrawableId(context, "fentenix_hx_bank_logo"),
				ResourceUtil.getDrawableId(context, "fentenix_hf_bank_logo"),
				ResourceUtil.getDrawableId(context, "fentenix_js_bank_logo"),
				ResourceUtil.getDrawableId(context, "fentenix_jt_bank_logo"),
				ResourceUtil.getDrawableId(context, "fentenix_ms_bank_logo"),
				ResourceUtil.getDrawableId(context, "fentenix_ny_bank_logo"),
				defaultBankLogo,// 浦发银行 has no logo art
				defaultBankLogo,// 上海银行 has no logo art
				ResourceUtil.getDrawableId(context, "fentenix_sf_bank_logo"),
				ResourceUtil.getDrawableId(context, "fentenix_xy_bank_logo"),
				ResourceUtil.getDrawableId(context, "fentenix_zs_bank_logo"),
				ResourceUtil.getDrawableId(context, "fentenix_zgrm_bank_logo"),
				ResourceUtil.getDrawableId(context, "fentenix_zg_bank_logo"),
				ResourceUtil.getDrawableId(context, "fentenix_zgyz_bank_logo"),
				ResourceUtil.getDrawableId(context, "fentenix_zx_bnak_logo")
        };
        
        bankWatermarks = new int[]{
        		ResourceUtil.getDrawableId(context, "fentenix_pay_watermark"),
				ResourceUtil.getDrawableId(context, "fentenix_bj_bank_water_mark"),
				ResourceUtil.getDrawableId(context, "fentenix_gs_bank_watermark"),
				ResourceUtil.getDrawableId(context, "fentenix_gd_bank_watermark"),
				ResourceUtil.getDrawableId(context, "fentenix_gf_bank_watermark"),
				ResourceUtil.getDrawableId(context, "fentenix_gzsy_bank_watermark"),
				ResourceUtil.getDrawableId(context, "fentenix_hx_bank_watermark"),
				ResourceUtil.getDrawableId(context, "fentenix_hf_bank_watermark"),
				ResourceUtil.getDrawableId(context, "fentenix_js_bank_watermark"),
				ResourceUtil.getDrawableId(context, "fentenix_jt_bank_watermark"),
				ResourceUtil.getDrawableId(context, "fentenix_ms_bank_watermark"),
				ResourceUtil.getDrawableId(context, "fentenix_ny_bank_watermark"),
				ResourceUtil.getDrawableId(context, "fentenix_pf_bank_watermark"),
				ResourceUtil.getDrawableId(context, "fentenix_sh_bank_watermark"),
				ResourceUtil.getDrawableId(context, "fentenix_sf_bank_watermark"),
				ResourceUtil.getDrawableId(context, "fentenix_xy_bank_watermark"),
				ResourceUtil.getDrawableId(context, "fentenix_zs_bank_watermark"),
				ResourceUtil.getDrawableId(context, "fentenix_zgrm_bank_watermark"),
				ResourceUtil.getDrawableId(context, "fentenix_zg_bank_watermark"),
				ResourceUtil.getDrawableId(context, "fentenix_zgyz_bank_watermark"),
				ResourceUtil.getDrawableId(context, "fentenix_zx_bank_watermark")
        };
        
        // Several banks share a colour, so the same drawable id repeats; only the position matters
        // for the lookup.
        bankBackgrounds = new int[]{
        		ResourceUtil.getDrawableId(context, "fentenix_orange_bg"),
				ResourceUtil.getDrawableId(context, "fentenix_red_bg"),
				ResourceUtil.getDrawableId(context, "fentenix_red_bg"),
				ResourceUtil.getDrawableId(context, "fentenix_purple_bg"),
				ResourceUtil.getDrawableId(context, "fentenix_blue_bg"),
				ResourceUtil.getDrawableId(context, "fentenix_blue_bg"),
				ResourceUtil.getDrawableId(context, "fentenix_red_bg"),
				ResourceUtil.getDrawableId(context, "fentenix_red_bg"),
				ResourceUtil.getDrawableId(context, "fentenix_blue_bg"),
				ResourceUtil.getDrawableId(context, "fentenix_blue_bg"),
				ResourceUtil.getDrawableId(context, "fentenix_blue_bg"),
				ResourceUtil.getDrawableId(context, "fentenix_green_bg"),
				ResourceUtil.getDrawableId(context, "fentenix_blue_bg"),
				ResourceUtil.getDrawableId(context, "fentenix_blue_bg"),
				ResourceUtil.getDrawableId(context, "fentenix_blue_bg"),
				ResourceUtil.getDrawableId(context, "fentenix_blue_bg"),
				ResourceUtil.getDrawableId(context, "fentenix_red_bg"),
				ResourceUtil.getDrawableId(context, "fentenix_red_bg"),
				ResourceUtil.getDrawableId(context, "fentenix_red_bg"),
				ResourceUtil.getDrawableId(context, "fentenix_green_bg"),
				ResourceUtil.getDrawableId(context, "fentenix_red_bg")
        };
    }
    
    /**
     * Scans BANK_NAMES in order and returns the first exact match's position, or -1 if none
     * matches. For example, "招商银行" gives 16, while a name with extra characters such as "招商银行卡"
     * gives -1. The argument must be non-null because equals is called on it.
     */
    private static int indexOfBank(String bankName) {
    	for (int i = 0; i < BANK_NAMES.length; i++) {
    		if (bankName.equals(BANK_NAMES[i]))
    			return i;
    	}
    	return -1;
    }

    /**
     * A null list is ignored outright, keeping the old rows, mode and listener. Otherwise all
     * three are replaced before notifyDataSetChanged, so the redraw sees the new mode together
     * with the new rows.
     */
    public final void updateData(List<PayType> items, int mode,
                                 PayTypeListener listener)
    {
        if (items != null)
        {
            LogUtil.log(mode + " "+ items.size());
            this.listener = listener;
            this.mode = mode;
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so an id names a different item after updateData
        // reorders the rows.
        return position;
    }

    @Override
    public int getViewTypeCount()
    {
        // Must cover every value getItemViewType returns (0 normal, 1 special), so the list only
        // hands getView a recycled view of the same kind.
        return 2;//normal item and special item(aibei and bank card)
    }

    /**
     * 根据数据判断此行item应该提供什么类型的view。（特定项要么是爱贝币，要么是银行卡）
     */
    @Override
    public int getItemViewType(int position)
    {
        // Mode 1 marks only row 0 as special. Modes 0 and 4 mark any row whose type is 15 and that
        // has a card. Mode 2 applies that same test but only to rows 0 and 1, so a carded type 15
        // row at position 2 stays normal. Mode 3 marks row 0 plus any carded type 15 row. Every
        // other case falls through to 0.
        switch (mode)
        {
            case 1:
                return position == 0 ? 1 : 0;
            case 0:
                if (items.get(position).type == 15 && items.get(position).hasCard())
                    return 1;
                break;
            case 2:
                // 1 >= position limits the check to positions 0 and 1.
                if ( 1 >= position )
                    if (items.get(position).type == 15 && items.get(position).hasCard()) return 1;
                break;
            case 3:
                if (position == 0)
                    return 1;
                if (items.get(position).type == 15 && items.get(position).hasCard()) return 1;
                break;
            case 4:
                if (items.get(position).type == 15 && items.get(position).hasCard())
                    return 1;
                break;
            default:
                break;
        }
        return 0;
    }

    /**
     * A single holder shared as a field; getView reassigns it on each call, from a new row or from
     * the recycled row's tag, so it is only meaningful during the current call.
     */
    private ViewHolder holder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
    	LogUtil.log("getView...");        
        // The type chooses both the layout inflated below and the binding branch further down; a
        // recycled convertView already has this same type.
        int type = getItemViewType(position);
        if (convertView == null)
        {
            holder = new ViewHolder();
            switch (type)
            {
                case 0:// 普通支付方式
                    // The normal layout fills illustration, attrIcon and recommendIcon but never
                    // cardType, lastNo or watermark, which stay null in a type 0 holder.
                    convertView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(
                            context, "aipay_pay_type_normal_item_v"), null);
                    holder.itemLayout = convertView
                    		.findViewById(ResourceUtil.getId(context, "rl_normal_item_aipay"));
                    holder.icon = convertView
                    		.findViewById(ResourceUtil.getId(context, "iv_paytype_icon_aipay"));
                    holder.payTypeName = convertView
                    		.findViewById(ResourceUtil.getId(context, "tv_paytype_name_aipay"));
                    holder.attrIcon = convertView
                    		.findViewById(ResourceUtil.getId(context, "iv_paytype_atrr_aipay"));
                    holder.recommendIcon = convertView
                    		.findViewById(ResourceUtil.getId(context, "iv_recmd_aipay"));
                    holder.illustration = convertView
                    		.findViewById(ResourceUtil.getId(context, "tv_illustration_aipay"));
                    //爱贝信息
                    holder.aibeiInfo = convertView
                    		.findViewById(ResourceUtil.getId(context, "ll_aibei_info_aipay"));
                    holder.userName = convertView
                    		.findViewById(ResourceUtil.getId(context, "tv_name_aipay"));
                    holder.balance = convertView
                    		.findViewById(ResourceUtil.getId(context, "tv_balance_aipay"));
                    holder.balanceUnit = convertView
                    		.findViewById(ResourceUtil.getId(context, "tv_blance_unit_aipay"));
                    holder.price = convertView
                    		.findViewById(ResourceUtil.getId(context, "tv_price_aipay"));
                    holder.priceUnit = convertView
                    		.findViewById(ResourceUtil.getId(context, "tv_price_unit_aipay"));
                    holder.discount = convertView
                    		.findViewById(ResourceUtil.getId(context, "tv_discount_aipay"));
                    break;
                case 1:// 特定项
                    // The special layout fills cardType, lastNo and watermark but leaves
                    // illustration, attrIcon and recommendIcon null, so type 1 binding must not
                    // touch those fields.
                    convertView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(
                            context, "aipay_pay_type_special_item_v"), null);
                    holder.itemLayout = convertView
                    		.findViewById(ResourceUtil.getId(context, "rl_special_item_aipay"));
                    holder.icon = convertView
                    		.findViewById(ResourceUtil.getId(context, "iv_paytype_icon_aipay"));
                    holder.payTypeName = convertView
                    		.findViewById(ResourceUtil.getId(context, "tv_paytype_aipay"));
                    holder.cardType = convertView
                    		.findViewById(ResourceUtil.getId(context, "tv_cardtype_aipay"));
                    //爱贝信息
                    holder.aibeiInfo = convertView
                    		.findViewById(ResourceUtil.getId(context, "ll_aibei_info_aipay"));
                    holder.userName = convertView
                    		.findViewById(ResourceUtil.getId(context, "tv_name_aipay"));
                    holder.balance = convertView
                    		.findViewById(ResourceUtil.getId(context, "tv_balance_aipay"));
                    holder.balanceUnit = convertView
                    		.findViewById(ResourceUtil.getId(context, "tv_blance_unit_aipay"));
                    holder.price = convertView
                    		.findViewById(ResourceUtil.getId(context, "tv_price_aipay"));
                    holder.priceUnit = convertView
                    		.findViewById(ResourceUtil.getId(context, "tv_price_unit_aipay"));
                    //银行卡
                    holder.lastNo = convertView
                    		.findViewById(ResourceUtil.getId(context, "tv_lastno_aipay"));
                    holder.discount = convertView
                    		.findViewById(ResourceUtil.getId(context, "tv_discount_aipay"));
                    
                    holder.watermark = convertView.findViewById(ResourceUtil.getId(context, "iv_watermark_aipay"));
                    
                    break;
            }
            // Storing the holder as the tag lets the else branch skip every findViewById call when
            // a row is recycled.
            convertView.setTag(holder);
        }
        else
            holder = (ViewHolder) convertView.getTag();

        if (position<=items.size())
        {
            final PayType item = items.get(position);
            // Binding below switches on getId(), whereas getItemViewType tested the type field.
            final int id = item.getId();
            switch (type)
            {
                case 0:// 普通支付方式
                    // Each case sets every visibility and icon it depends on because a recycled
                    // row keeps whatever the previous item set. An id with no case keeps that
                    // earlier item's icon and visibilities.
                    switch (id)
                    {
                        case 1:// 支付宝
                        case 20:
                            holder.aibeiInfo.setVisibility(View.GONE);
                            holder.attrIcon.setVisibility(View.VISIBLE);
                            holder.recommendIcon.setVisibility(View.GONE);
                            holder.icon.setImageResource(ResourceUtil.getDrawableId(context, "aipay_alipay"));
                            holder.attrIcon.setImageResource(ResourceUtil.getDrawableId(context, "aipay_ali_fast"));
                            break;
                        case 2:// 手机充值卡
                            holder.aibeiInfo.setVisibility(View.GONE);
                            holder.attrIcon.setVisibility(View.GONE);
                            holder.recommendIcon.setVisibility(View.GONE);
                            holder.icon.setImageResource(ResourceUtil.getDrawableId(context, "aipay_cellphone"));
                            break;
                        case 8:// 点卡支付
                            holder.aibeiInfo.setVisibility(View.GONE);
                            holder.attrIcon.setVisibility(View.GONE);
                            holder.recommendIcon.setVisibility(View.GONE);
                            holder.icon.setImageResource(ResourceUtil.getDrawableId(context, "aipay_dianka"));
                            break;
                        case 9:// 财付通支付
                        case 21:
                            holder.aibeiInfo.setVisibility(View.GONE);
                            holder.attrIcon.setVisibility(View.GONE);
                            holder.recommendIcon.setVisibility(View.GONE);
                            holder.icon.setImageResource(ResourceUtil.getDrawableId(context, "aipay_tenxun"));
                            break;
                        case 15:// 银行卡
                            holder.aibeiInfo.setVisibility(View.GONE);
                            holder.attrIcon.setVisibility(View.GONE);
                            holder.recommendIcon.setVisibility(View.VISIBLE);
                            holder.icon.setImageResource(ResourceUtil.getDrawableId(context, "aipay_bank"));
                            break;
                        case 7:// 爱贝币
                            holder.attrIcon.setVisibility(View.GONE);
                            holder.recommendIcon.setVisibility(View.GONE);
                            holder.illustration.setVisibility(View.GONE);
                            holder.icon.setImageResource(ResourceUtil.getDrawableId(context,"aipay_aibei"));
                            break;
                        case 22:// 银行支付
                            holder.aibeiInfo.setVisibility(View.GONE);
                            holder.attrIcon.setVisibility(View.GONE);
                            holder.recommendIcon.setVisibility(View.GONE);
                            holder.icon.setImageResource(ResourceUtil.getDrawableId(context, "aipay_bank"));
                            break;
                        default:
                            break;
                    }
                    // Every id except 7 shows the text that PayType.DESCRIPTIONS maps to that id;
                    // id 7 hides the line because its balance block takes the space.
                    if (7 != id)
                    {
                        holder.illustration.setVisibility(View.VISIBLE);
                        holder.illustration.setText(PayType.DESCRIPTIONS.get(id));
                    }else
                        holder.illustration.setVisibility(View.GONE);
                    break;
                case 1:// 特定项
                    switch (id)
                    {
                        case 15:// 银行卡
                            holder.aibeiInfo.setVisibility(View.GONE);
                            holder.lastNo.setVisibility(View.VISIBLE);
                            holder.payTypeName.setText(item.getCardName());
                            holder.lastNo.setText("**** **** **** "+item.getCardTail());
                            // The text set just above is overwritten here. Splitting on spaces
                            // turns "农业银行 储蓄卡" into the name 农业银行 and the card type 储蓄卡. A name
                            // without a space yields only the name, and the card type falls back
                            // to 信用卡.
                            String[] subNames = item.getCardName().split(" ");
                            holder.payTypeName.setText(subNames[0]);//设置支付名称。例如：农业银行
                            if(subNames.length > 1){//设置银行卡类型。例如：储蓄卡。
                                holder.cardType.setText(subNames[1]);
                            }else{
                                holder.cardType.setText("信用卡");
                            }
                            
                            // A known bank takes background, watermark and logo from the same
                            // index in the three arrays; an unknown one gets blueBg and the
                            // default watermark and logo.
                            int bankIndex = indexOfBank(subNames[0]);
                            if (bankIndex == -1) {
                            	holder.itemLayout.setBackgroundResource(blueBg);
                            	holder.watermark.setBackgroundResource(defaultBankWatermark);
                            	holder.icon.setImageResource(defaultBankLogo);
                            } 
                            else {
                            	holder.itemLayout.setBackgroundResource(bankBackgrounds[bankIndex]);
                            	holder.watermark.setBackgroundResource(bankWatermarks[bankIndex]);
                            	// bankLogos holds one entry for each BANK_NAMES entry too
                            	holder.icon.setImageResource(bankIndex < bankLogos.length
                            			? bankLogos[bankIndex] : defaultBankLogo);
                            }
                            break;
                        case 7:// 爱贝币
                            holder.itemLayout.setBackgroundResource(ResourceUtil.getDrawableId(context, "aipay_aibei_item_bg_selector"));
                            holder.icon.setImageResource(ResourceUtil.getDrawableId(context,"aipay_spcial_aibei"));
                            holder.lastNo.setVisibility(View.GONE);
                            // A recycled bank-card view keeps its watermark and card type otherwise.
                            holder.watermark.setBackgroundResource(0);
                            holder.cardType.setText("");
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
            // Bank card special rows already show the first word of the card name, so only other
            // rows take item.name here.
            if(!(15 == id && type == 1)) holder.payTypeName.setText(item.name);
            // Only id 7 rows get the account block. In the normal layout, the id 7 case above
            // never sets aibeiInfo visible and relies on this line to do so; other ids hide
            // userName.
            if(7 == id){
                holder.aibeiInfo.setVisibility(View.VISIBLE);
                if(TextUtils.isEmpty(IpayAccountApi.getInstance().mUserName)){
                	holder.userName.setVisibility(View.GONE);
                }else{
                    holder.userName.setVisibility(View.VISIBLE);
                    holder.userName.setText(StringUtil.formatName(IpayAccountApi.getInstance().mUserName));
                }
                // Balance and price are both divided by 10 for display, so a stored 125 shows as
                // 12.5. Dividing by 10 always gives a terminating decimal, so divide without a
                // scale does not throw here.
                holder.balance.setText((new BigDecimal(IpayAccountApi.getInstance()
                        .mBalance).divide(new BigDecimal(10))).toString());
                
                // The price comes from PriceCalculator using the pricing response held by
                // MyApplication, which has to be loaded before any id 7 row is drawn.
                holder.price.setText(new BigDecimal(PriceCalculator.calculate(item, MyApplication.getInstance().mPricingMessageResponse.getPriceInfo()))
                         .divide(new BigDecimal(10)).toString());
                
                PreferenceUtil prefs = new PreferenceUtil(context);
                // Both unit labels read the preference yingyongdou_unit, falling back to 币 when it
                // is absent, with a leading space to separate it from the number.
                holder.balanceUnit.setText(" "+prefs.getString("yingyongdou_unit", "币"));
                holder.priceUnit.setText(" "+prefs.getString("yingyongdou_unit", "币"));
                // A special id 7 row replaces item.name with the aipay_pay string resource.
                if (type == 1) holder.payTypeName.setText(ResourceUtil.getString(context,"aipay_pay"));
            }else{
                holder.userName.setVisibility(View.GONE);
            }
            
            // Only values 1 to 99 show a discount label. Values under 10 become "0.N折", so 5 shows
            // 0.5折. Multiples of 10 drop the zero, so 80 shows 8折. Other values are shown whole,
            // so 85 shows 85折. Zero, negatives and 100 or more hide the label.
            if (item.discount > 0 && item.discount < 100)
            {
                holder.discount.setVisibility(View.VISIBLE);
                if (item.discount < 10)
                    holder.discount.setText("0." + item.discount + "折");
                else if (item.discount % 10 == 0)
                    holder.discount.setText(item.discount / 10 + "折");
                else
                    holder.discount.setText(item.discount + "折");
            }
            else
            {
                holder.discount.setVisibility(View.GONE);
            }
            // A new listener is attached on every bind so a recycled row reports its current item
            // rather than the one it showed before.
            holder.itemLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    listener.onPayTypeSelected(item);
                }
            });
        }
        return convertView;
    }

    /**
     * ViewHolder 缓存列表项布局里的控件，方便操作
     *
     */
    public final class ViewHolder
    {
        public RelativeLayout itemLayout;//普通支付:rl_normal_item_aipay
    		//特定项：rl_special_item_aipay(爱贝,银行)
        public TextView illustration;//普通支付:tv_illustration_aipay
        public TextView payTypeName;//普通支付:tv_paytype_name_aipay
        //特定项:tv_paytype_aipay
        public ImageView attrIcon;//iv_paytype_atrr_aipay
        public ImageView recommendIcon;//iv_recmd_aipay:推荐icon
        public ImageView icon;//iv_paytype_icon_aipay:支付方式图标
        public TextView discount;//tv_discount_aipay:打折
        public TextView  cardType;//特定项:tv_cardtype_aipay 银行卡类型
        public LinearLayout aibeiInfo;//ll_aibei_info_aipay
        
        public TextView userName;//爱贝：tv_name_aipay
        public TextView balance;//爱贝：tv_balance_aipay
        public TextView  balanceUnit;//爱贝单位tv_blance_unit_aipay
        public TextView  price;//爱贝价格tv_price_aipay
        public TextView  priceUnit;//爱贝价格单位tv_price_unit_aipay
        public TextView  lastNo;//银行卡：tv_lastno_aipay
        public ImageView watermark;//iv_watermark_aipay:银行卡水印logo
    }

}
