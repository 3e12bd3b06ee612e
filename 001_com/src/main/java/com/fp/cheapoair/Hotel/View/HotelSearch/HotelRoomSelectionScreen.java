/*
 * Lets the user choose how many hotel rooms to book, from one to three, and for each room how many
 * adults (one to four) and children (up to three, each aged one to seventeen). The room list
 * arrives as the INIT_DATA extra. getView inflates one row per room, and getChildView inflates one
 * age row per child. Every plus or minus button finds the value object it edits through its view
 * tag. Each container keeps its child views in the same order as its list, and the main menu
 * returns the edited list under the same key.
 */
package com.fp.cheapoair.Hotel.View.HotelSearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Hotel.Domain.HotelSearch.HotelChildInfoVO;
import com.fp.cheapoair.Hotel.Domain.HotelSearch.HotelRoomInformationVO;
import com.fp.cheapoair.Hotel.View.HotelBaseScreen;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Screen whose room rows must stay in step with hotelRoomInformationVOList; both the click
 * listeners and the initial build in onCreate keep the room count between one and three.
 */
public class HotelRoomSelectionScreen extends HotelBaseScreen {

	ImageView plusButtonRoom;
	ImageView minusButtonRoom;
	TextView tv_totalRoom;
	/**
	 * One VO per room. Entry i matches row view i in ll_room_selector_main_layout, and the room
	 * minus button relies on this when it removes the last of both.
	 */
	ArrayList<HotelRoomInformationVO> hotelRoomInformationVOList;

	LinearLayout ll_room_selector_main_layout;
	LinearLayout ll_guest_selector_main_layout;
	LayoutInflater mInflater;
	/**
	 * Content keys passed to RetrieveScreenContent.getContent in onStart; dInitMemory sets this to
	 * null.
	 */
	private String[] content_identifier = { "FlightStatusListScreen_helpText" };
	/**
	 * Receives the content map loaded in onStart.
	 */
	private Hashtable<String, String> hashTable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState,
				R.layout.hotel_room_n_guest_selection_screen);

		// The list is read from the INIT_DATA extra with an unchecked cast. If that key is absent
		// the list is null, and the null checks further down skip the row build and the button
		// setup.
		hotelRoomInformationVOList = (ArrayList<HotelRoomInformationVO>) getIntent()
				.getExtras().get("INIT_DATA");

		plusButtonRoom = (ImageView) findViewById(R.id.hotel_room_selection_screen_room_plus_button);
		minusButtonRoom = (ImageView) findViewById(R.id.hotel_room_selection_screen_room_minus_button);

		tv_totalRoom = (TextView) findViewById(R.id.hotel_room_selection_screen_tv_total_room);
		// This listener uses ll_room_selector_main_layout, which is assigned further down in
		// onCreate. That works because the field is read only when a click happens, after onCreate
		// has finished.
		plusButtonRoom.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// A room is added only while there are one or two rooms, so the total never goes
				// past three.
				if (hotelRoomInformationVOList != null
						&& hotelRoomInformationVOList.size() > 0
						&& hotelRoomInformationVOList.size() < 3) {

					// The new row's index is the size before adding, and getView labels it one
					// higher: with two rooms the index is 2 and the row reads Guests in Room 3.
					int indexOfView = hotelRoomInformationVOList.size();

					HotelRoomInformationVO hotelRoomInformationVO = new HotelRoomInformationVO();

					final View convertView = getView(indexOfView,
							hotelRoomInformationVO);
					
					// The view is appended before the VO joins the list. getView has already
					// tagged the row's buttons with this same VO object, so later count edits land
					// in the list entry.
					ll_room_selector_main_layout.addView(convertView);
					
					hotelRoomInformationVOList.add(hotelRoomInformationVO);

					// More than one room uses the plural label, e.g. 2 Rooms; a single room shows
					// 1 Room.
					if (hotelRoomInformationVOList.size() > 1)
						tv_totalRoom.setText(hotelRoomInformationVOList.size()
								+ " Rooms");
					else
						tv_totalRoom.setText(hotelRoomInformationVOList.size()
								+ " Room");

					// After adding there are at least two rooms, so removing one becomes possible
					// again.
					minusButtonRoom
							.setImageResource(R.drawable.air_flight_sreach_travelers_screen_nagetive_btn);
					minusButtonRoom.setClickable(true);

				}

				// At three rooms the plus button is greyed and made unclickable; the minus
				// listener turns it back on.
				if (hotelRoomInformationVOList.size() == 3) {

					plusButtonRoom
							.setImageResource(R.drawable.air_sel_trvl_plus_gray_button);
					plusButtonRoom.setClickable(false);

				}
			}
		});

		minusButtonRoom.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (hotelRoomInformationVOList != null
						&& hotelRoomInformationVOList.size() > 0) {

					// The last row view and the last VO are removed together, which keeps the view
					// index and the list index aligned.
					ll_room_selector_main_layout
							.removeViewAt(hotelRoomInformationVOList.size() - 1);
					hotelRoomInformationVOList
							.remove(hotelRoomInformationVOList.size() - 1);

					if (hotelRoomInformationVOList.size() > 1)
						tv_totalRoom.setText(hotelRoomInformationVOList.size()
								+ " Rooms");
					else
						tv_totalRoom.setText(hotelRoomInformationVOList.size()
								+ " Room");

					// Removing a room always leaves the count below the cap of three, so plus is
					// turned back on.
					plusButtonRoom
							.setImageResource(R.drawable.air_flight_sreach_travelers_screen_positive_btn);
					plusButtonRoom.setClickable(true);

				} else {

					tv_totalRoom.setText("0");
				}

				// With one room left the minus button is disabled, so at least one room stays in
				// the list.
				if (hotelRoomInformationVOList.size() == 1) {

					minusButtonRoom
							.setImageResource(R.drawable.air_sel_trvl_minus_grey_button);
					minusButtonRoom.setClickable(false);
				}
			}
		});
		// Both fields must be set before the loop below, because getView inflates through
		// mInflater and the rows are added to this container.
		ll_room_selector_main_layout = (LinearLayout) findViewById(R.id.hotel_guest_selection_screen_linear_layout);
		mInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (hotelRoomInformationVOList != null
				&& hotelRoomInformationVOList.size() > 0) {

			// Builds one row per existing room in list order, so view index i matches list entry
			// i.
			for (int indexOfView = 0; indexOfView < hotelRoomInformationVOList
					.size(); indexOfView++) {

				final View convertView = getView(indexOfView,
						hotelRoomInformationVOList.get(indexOfView));
				ll_room_selector_main_layout.addView(convertView);

			}
		}

		if (hotelRoomInformationVOList != null) {

			if (hotelRoomInformationVOList.size() > 1)
				tv_totalRoom.setText(hotelRoomInformationVOList.size()
						+ " Rooms");
			else
				tv_totalRoom.setText(hotelRoomInformationVOList.size()
						+ " Room");

			// The initial button states mirror the click limits: plus is off at three or more
			// rooms, and minus is off at one or fewer.
			if (hotelRoomInformationVOList.size() >= 3) {
				plusButtonRoom
						.setImageResource(R.drawable.air_sel_trvl_plus_gray_button);
				plusButtonRoom.setClickable(false);
			} else {
				plusButtonRoom
						.setImageResource(R.drawable.air_flight_sreach_travelers_screen_positive_btn);
				plusButtonRoom.setClickable(true);

			}
			if (hotelRoomInformationVOList.size() <= 1) {

				minusButtonRoom
						.setImageResource(R.drawable.air_sel_trvl_minus_grey_button);
				minusButtonRoom.setClickable(false);
			} else {
				minusButtonRoom
						.setImageResource(R.drawable.air_flight_sreach_travelers_screen_nagetive_btn);
				minusButtonRoom.setClickable(true);
			}
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// The content is fetched on every start, but the help text shown is the fixed list of
		// per-room limits below.
		hashTable = RetrieveScreenContent.getContent(content_identifier,
				getApplicationContext());
		setHelpText("-Select at least one adult per room\n\n" +
		"-Four adults per room maximum\n\n" +
		"-Three children per room maximum\n\n" +
		"-The maximum age of a child is 17");
		
	}

	/**
	 * Holds one room row's views. Each listener in getView captures its own holder, so a click
	 * updates only that row's counters.
	 */
	public class ViewHolder {
		TextView tv_label_guestInRoom;
		TextView tv_labelAdults;
		TextView tv_labelChildren;
		TextView tv_totalAdults;
		TextView tv_totalChildren;
		LinearLayout childAgeMainlayout;
		RelativeLayout adultRelativelayout;

		ImageView minusButtonAdult;
		ImageView plusButtonAdult;
		ImageView minusButtonChildren;
		ImageView plusButtonChildren;
	}

	/**
	 * Inflates a new row for the room at indexOfView, wires its four buttons, tags them with the
	 * given VO, and sets the counters and button states from that VO. It needs mInflater, so it
	 * cannot run after dInitMemory clears it.
	 */
	public View getView(final int indexOfView,
			final HotelRoomInformationVO hotelRoomInformationVO) {

		final ViewHolder holder = new ViewHolder();
		View convertView = null;
		
		// convertView is always null at this check, so every call inflates a fresh row.
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.hotel_room_n_guest_selection_item, null);

			holder.tv_label_guestInRoom = (TextView) convertView
					.findViewById(R.id.hotel_guest_selection_screen_tv_label_guest_in_room);
			holder.minusButtonAdult = (ImageView) convertView
					.findViewById(R.id.hotel_guest_selection_screen_minus_button_adult);
			holder.plusButtonAdult = (ImageView) convertView
					.findViewById(R.id.hotel_guest_selection_screen_plus_button_adult);
			holder.tv_totalAdults = (TextView) convertView
					.findViewById(R.id.hotel_guest_selection_screen_tv_total_adult);
			holder.tv_labelAdults = (TextView) convertView
					.findViewById(R.id.hotel_guest_selection_screen_tv_label_adults);

			holder.minusButtonChildren = (ImageView) convertView
					.findViewById(R.id.hotel_guest_selection_screen_minus_button_children);
			holder.plusButtonChildren = (ImageView) convertView
					.findViewById(R.id.hotel_guest_selection_screen_plus_button_children);
			holder.tv_totalChildren = (TextView) convertView
					.findViewById(R.id.hotel_guest_selection_screen_tv_total_children);
			holder.tv_labelChildren = (TextView) convertView
					.findViewById(R.id.hotel_guest_selection_screen_tv_label_children);
			holder.adultRelativelayout = (RelativeLayout) convertView
					.findViewById(R.id.hotel_guest_selection_screen_adult_relative_layout);

			// indexOfView is zero-based, so index 0 shows Guests in Room 1.
			holder.tv_label_guestInRoom.setText("Guests in Room "
					+ (indexOfView + 1));
			// Each button carries the room's VO as its tag
			holder.plusButtonAdult.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					ImageView plusButtonAdultLocal = (ImageView) v;

					HotelRoomInformationVO hotelRoomInformationVOLocal = (HotelRoomInformationVO) plusButtonAdultLocal
							.getTag();

					// The VO comes from the view tag set at the end of this block, which is the
					// object stored in the room list.
					if (hotelRoomInformationVOLocal != null) {
						int adult = hotelRoomInformationVOLocal
								.getNumberOfAdult();
						// Adults are capped at four: from 3 a click gives 4 and updates the VO and
						// the text, and the check below then greys out plus.
						if (adult < 4)

						{
							adult = adult + 1;
							hotelRoomInformationVOLocal
									.setNumberOfAdult(adult);
							holder.tv_totalAdults.setText("" + adult);

							holder.minusButtonAdult
									.setImageResource(R.drawable.air_flight_sreach_travelers_screen_nagetive_btn);
							holder.minusButtonAdult.setClickable(true);
						}
						if (adult == 4) {

							holder.plusButtonAdult
									.setImageResource(R.drawable.air_sel_trvl_plus_gray_button);
							holder.plusButtonAdult.setClickable(false);

						}

					} else {

						hotelRoomInformationVOLocal = new HotelRoomInformationVO();

						int adult = hotelRoomInformationVOLocal
								.getNumberOfAdult();
						if (adult < 4)

						{
							adult = adult + 1;
							hotelRoomInformationVOLocal
									.setNumberOfAdult(adult);
							holder.tv_totalAdults.setText("" + adult);

							holder.minusButtonAdult
									.setImageResource(R.drawable.air_flight_sreach_travelers_screen_nagetive_btn);
							holder.minusButtonAdult.setClickable(true);
						}
						if (adult == 4) {

							holder.plusButtonAdult
									.setImageResource(R.drawable.air_sel_trvl_plus_gray_button);
							holder.plusButtonAdult.setClickable(false);
						}

					}
				}
			});

			holder.minusButtonAdult.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					ImageView minusButtonAdultLocal = (ImageView) v;
					HotelRoomInformationVO hotelRoomInformationVOLocal = (HotelRoomInformationVO) minusButtonAdultLocal
							.getTag();
					if (hotelRoomInformationVOLocal != null) {

						int adult = hotelRoomInformationVOLocal
								.getNumberOfAdult();
						// Adults never drop below one: from 2 a click gives 1, and the minus
						// button is then disabled.
						if (adult > 1) {
							adult = adult - 1;
							hotelRoomInformationVOLocal
									.setNumberOfAdult(adult);
							holder.tv_totalAdults.setText("" + adult);
							holder.plusButtonAdult
									.setImageResource(R.drawable.air_flight_sreach_travelers_screen_positive_btn);
							holder.plusButtonAdult.setClickable(true);

						}
						if (adult == 1) {

							holder.minusButtonAdult
									.setImageResource(R.drawable.air_sel_trvl_minus_grey_button);
							holder.minusButtonAdult.setClickable(false);

						}

					}
				}
			});
			holder.childAgeMainlayout = (LinearLayout) convertView
					.findViewById(R.id.hotel_child_age_selection_screen_main_linear_layout);
			holder.plusButtonChildren.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					ImageView plusButtonChildrenLocal = (ImageView) v;
					HotelRoomInformationVO hotelRoomInformationVOLocal = (HotelRoomInformationVO) plusButtonChildrenLocal
							.getTag();
					if (hotelRoomInformationVOLocal != null) {
						// A room with no child list yet gets a new list, which is stored back into
						// the VO through setChildAge.
						ArrayList<HotelChildInfoVO> list = hotelRoomInformationVOLocal
								.getChildAge();

						if (list == null) {
							list = new ArrayList<HotelChildInfoVO>();
						}

						// Children are capped at three per room. list.size() is the zero-based
						// index of the new child, so with one child getChildView labels the new
						// row Child 2.
						if (list != null && list.size() >= 0
								&& list.size() < 3) {

							final HotelChildInfoVO hotelChildInfoVO = new HotelChildInfoVO();
							final View convertView = getChildView(
									list.size(), hotelChildInfoVO);
							
							// The age row is added before its VO joins the list, which keeps the
							// layout's children in list order.
							holder.childAgeMainlayout.addView(convertView);
							
							list.add(hotelChildInfoVO);

							hotelRoomInformationVOLocal.setChildAge(list);

							holder.tv_totalChildren.setText("" + list.size());

							holder.minusButtonChildren
									.setImageResource(R.drawable.air_flight_sreach_travelers_screen_nagetive_btn);
							holder.minusButtonChildren.setClickable(true);

						}

						// Reaching three children greys out plus; the children minus listener
						// turns it back on.
						if (list.size() == 3) {

							holder.plusButtonChildren
									.setImageResource(R.drawable.air_sel_trvl_plus_gray_button);
							holder.plusButtonChildren.setClickable(false);

						}

					}
				}
			});

			holder.minusButtonChildren.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					ImageView minusButtonChildrenLocal = (ImageView) v;
					HotelRoomInformationVO hotelRoomInformationVOLocal = (HotelRoomInformationVO) minusButtonChildrenLocal
							.getTag();

					if (hotelRoomInformationVOLocal != null) {
						ArrayList<HotelChildInfoVO> list = hotelRoomInformationVOLocal
								.getChildAge();

						if (list != null && list.size() > 0) {

							// Removes the last age row and its VO together, so the layout and the
							// list stay aligned.
							holder.childAgeMainlayout.removeViewAt(list.size() - 1);
							list.remove(list.size()-1);

							hotelRoomInformationVOLocal.setChildAge(list);

							holder.tv_totalChildren.setText("" + list.size());
							holder.plusButtonChildren
									.setImageResource(R.drawable.air_flight_sreach_travelers_screen_positive_btn);
							holder.plusButtonChildren.setClickable(true);

						} else {

							holder.tv_totalChildren.setText("0");

						}
						// At zero children the minus button is disabled.
						if (list.size() == 0) {

							holder.minusButtonChildren
									.setImageResource(R.drawable.air_sel_trvl_minus_grey_button);
							holder.minusButtonChildren.setClickable(false);

						}

					}
				}
			});
			// The tags are set after the listeners are attached, which works because the listeners
			// read them only on click. Every button of this row therefore edits the VO passed in.
			holder.plusButtonAdult.setTag(hotelRoomInformationVO);
			holder.minusButtonAdult.setTag(hotelRoomInformationVO);
			holder.plusButtonChildren.setTag(hotelRoomInformationVO);
			holder.minusButtonChildren.setTag(hotelRoomInformationVO);

		}

		// Sets up the row from the VO; for example, 4 adults gives a disabled plus and an enabled
		// minus.
		if (hotelRoomInformationVO != null) {

			holder.tv_totalAdults.setText(""
					+ hotelRoomInformationVO.getNumberOfAdult());
			if (hotelRoomInformationVO.getNumberOfAdult() >= 4) {
				holder.plusButtonAdult
						.setImageResource(R.drawable.air_sel_trvl_plus_gray_button);
				holder.plusButtonAdult.setClickable(false);

			} else {
				holder.plusButtonAdult
						.setImageResource(R.drawable.air_flight_sreach_travelers_screen_positive_btn);
				holder.plusButtonAdult.setClickable(true);
			}

			if (hotelRoomInformationVO.getNumberOfAdult() <= 1) {

				holder.minusButtonAdult
						.setImageResource(R.drawable.air_sel_trvl_minus_grey_button);
				holder.minusButtonAdult.setClickable(false);
			} else {

				holder.minusButtonAdult
						.setImageResource(R.drawable.air_flight_sreach_travelers_screen_nagetive_btn);
				holder.minusButtonAdult.setClickable(true);
			}

			// Rebuilds one age row per stored child, in order. temp counts the rows, so after the
			// loop the children total equals the list size.
			if ((hotelRoomInformationVO.getChildAge() != null) && hotelRoomInformationVO.getChildAge().size() > 0) {
				final ArrayList<HotelChildInfoVO> list = hotelRoomInformationVO.getChildAge();
				int temp = 0;
				for (int i=0;i<list.size();i++) {
					temp++;
					HotelChildInfoVO hotelChildInfoVO = list.get(i);
					final View childView = getChildView(i,hotelChildInfoVO);
					holder.childAgeMainlayout.addView(childView);
					holder.tv_totalChildren.setText("" + temp);
				}

			} 
			
			// Plus is off at three or more children, and minus is off when there are none.
			if ( (hotelRoomInformationVO.getChildAge() != null) && hotelRoomInformationVO.getChildAge().size() >= 3) {
				holder.plusButtonChildren
						.setImageResource(R.drawable.air_sel_trvl_plus_gray_button);
				holder.plusButtonChildren.setClickable(false);

			} else {
				holder.plusButtonChildren
						.setImageResource(R.drawable.air_flight_sreach_travelers_screen_positive_btn);
				holder.plusButtonChildren.setClickable(true);
			}
			if ( (hotelRoomInformationVO.getChildAge() != null) && hotelRoomInformationVO.getChildAge().size() != 0) {

				holder.minusButtonChildren
						.setImageResource(R.drawable.air_flight_sreach_travelers_screen_nagetive_btn);
				holder.minusButtonChildren.setClickable(true);
			} else {

				holder.minusButtonChildren
						.setImageResource(R.drawable.air_sel_trvl_minus_grey_button);
				holder.minusButtonChildren.setClickable(false);
			}

		}

		return convertView;
	}

	/**
	 * Sends the edited room list back under INIT_DATA with RESULT_OK, then finishes. The result
	 * goes to the parent activity when this screen is embedded in one, otherwise it is set on this
	 * activity.
	 */
	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		Intent intent = new Intent();
		intent.putExtra("INIT_DATA", hotelRoomInformationVOList);

		if (getParent() == null) {
			setResult(Activity.RESULT_OK, intent);
		} else {
			getParent().setResult(Activity.RESULT_OK, intent);
		}
		finish();

	}

	/**
	 * Clears the instance reference, unbinds drawables from the view with that layout id, and
	 * drops the inflater and content fields; getView and getChildView cannot inflate after this.
	 */
	@Override
	public void dInitMemory() {
		instance = null;
		unbindDrawables(findViewById(R.id.flt_watcher_flt_list_screen_main_layout));
		mInflater = null;
		content_identifier = null;
		hashTable = null;

	}
	/**
	 * Holds one child age row's views for that row's listeners.
	 */
	public class ViewChildHolder
	{
		TextView labelChild;
		TextView totalChildAge;
		ImageView minusButtonChild;
		ImageView plusButtonChild;
		RelativeLayout childAgeRelativelayout;

	}
	/**
	 * Inflates one age row for the child at zero-based childNumber, tags both buttons with the
	 * child VO, and sets the age text and button states. A null VO is replaced by a new one, so
	 * the tags set below are never null.
	 */
	public View getChildView(final int childNumber,HotelChildInfoVO hotelChildInfoVO)
	{
		View childView = null;
		if (hotelChildInfoVO == null) {
			hotelChildInfoVO = new HotelChildInfoVO();
		}

		final ViewChildHolder holder = new ViewChildHolder();
		if (childView == null) {
			childView = mInflater.inflate(R.layout.hotel_children_age_selection_item, null);
			holder.childAgeRelativelayout = (RelativeLayout) childView.findViewById(R.id.hotel_child_age_selection_screen_relative_layout);
			holder.labelChild = (TextView) childView.findViewById(R.id.hotel_child_age_selection_screen_tv_label_child);
			holder.minusButtonChild = (ImageView) childView.findViewById(R.id.hotel_child_age_selection_screen_minus_button_child);
			holder.totalChildAge= (TextView) childView.findViewById(R.id.hotel_child_age_selection_screen_tv_total_age);
			holder.plusButtonChild = (ImageView) childView.findViewById(R.id.hotel_child_age_selection_screen_plus_button_child);
			// This label is replaced further down, because hotelChildInfoVO is non-null at that
			// point and the label is set again with childNumber plus one.
			holder.labelChild.setText("Child " + (childNumber) + " is");
			holder.plusButtonChild.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					ImageView plusButtonChildLocal = (ImageView) v;
					
					HotelChildInfoVO hotelChildInfoVO = (HotelChildInfoVO) plusButtonChildLocal.getTag();
					if (hotelChildInfoVO == null) {
						hotelChildInfoVO = new HotelChildInfoVO();
						int age = hotelChildInfoVO.getAge();
						if (age < 17)
						{
							age++;
							hotelChildInfoVO.setAge(age);
							holder.totalChildAge.setText(age + " yrs");
						}
						if (age == 17) {
							holder.plusButtonChild
									.setImageResource(R.drawable.air_sel_trvl_plus_gray_button);
							holder.plusButtonChild.setClickable(false);
						}

					} else {
						int age = hotelChildInfoVO.getAge();
						// Ages are capped at 17: from 16 a click gives 17, and the check below
						// then disables plus.
						if (age < 17) {
							age++;
							hotelChildInfoVO.setAge(age);
							// An age of nine or less gets a leading space, e.g. " 5 yrs" against
							// "12 yrs", so one-digit ages are padded to two characters.
							if (age > 9)
								holder.totalChildAge.setText(age + " yrs");
							else
								holder.totalChildAge.setText(" " + (age) + " yrs");

							holder.minusButtonChild
									.setImageResource(R.drawable.air_flight_sreach_travelers_screen_nagetive_btn);
							holder.minusButtonChild.setClickable(true);

						}
						if (age == 17) {
							holder.plusButtonChild
									.setImageResource(R.drawable.air_sel_trvl_plus_gray_button);
							holder.plusButtonChild.setClickable(false);
						}
					}
				}
			});

			holder.minusButtonChild.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					ImageView minusButtonChildLocal = (ImageView) v;
					
					HotelChildInfoVO hotelChildInfoVO = (HotelChildInfoVO) minusButtonChildLocal.getTag();
					if (hotelChildInfoVO != null) {

						int age = hotelChildInfoVO.getAge();
						// Ages never drop below one: from 2 a click gives 1, and minus is then
						// disabled.
						if (age > 1) {
							age--;
							hotelChildInfoVO.setAge(age);
							if (age > 9)
								holder.totalChildAge.setText(age + " yrs");
							else
								holder.totalChildAge.setText(" " + (age) + " yrs");

							holder.plusButtonChild
									.setImageResource(R.drawable.air_flight_sreach_travelers_screen_positive_btn);
							holder.plusButtonChild.setClickable(true);

						}
						if (age == 1) {

							holder.minusButtonChild
									.setImageResource(R.drawable.air_sel_trvl_minus_grey_button);
							holder.minusButtonChild.setClickable(false);

						}

					}
				}
			});

			
			// Both buttons share one VO, so age changes from either button add up on the same
			// object that is stored in the room's child list.
			holder.plusButtonChild.setTag(hotelChildInfoVO);
			holder.minusButtonChild.setTag(hotelChildInfoVO);
		}

		// Always true here because of the null replacement above. The final label uses childNumber
		// + 1, so index 0 reads Child 1 is.
		if (hotelChildInfoVO != null) {

			
			holder.labelChild.setText("Child " + (childNumber + 1) + " is");
			if (hotelChildInfoVO.getAge() > 9)
				holder.totalChildAge.setText(hotelChildInfoVO.getAge() + " yrs");
			else
				holder.totalChildAge.setText(" " + hotelChildInfoVO.getAge() + " yrs");

			// The initial states follow the click limits: plus is off at 17 or more, and minus is
			// off at 1 or less.
			if (hotelChildInfoVO.getAge() >= 17) {
				holder.plusButtonChild
						.setImageResource(R.drawable.air_sel_trvl_plus_gray_button);
				holder.plusButtonChild.setClickable(false);
			} else {
				holder.plusButtonChild
						.setImageResource(R.drawable.air_flight_sreach_travelers_screen_positive_btn);
				holder.plusButtonChild.setClickable(true);
			}

			if (hotelChildInfoVO.getAge() <= 1) {

				holder.minusButtonChild
						.setImageResource(R.drawable.air_sel_trvl_minus_grey_button);
				holder.minusButtonChild.setClickable(false);
			} else {

				holder.minusButtonChild
						.setImageResource(R.drawable.air_flight_sreach_travelers_screen_nagetive_btn);
				holder.minusButtonChild.setClickable(true);
			}
		}
		return childView;

	}

}
