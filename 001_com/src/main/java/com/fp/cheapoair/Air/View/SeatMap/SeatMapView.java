/*
 * Draws an airplane seat map into a bitmap that becomes the view's background, and turns a tap on
 * a vacant seat into a passenger-and-seat selection that it sends to the hosting screen.
 * handSeatMapVO stores the seat rows, columns, flight details and travelers. On the first
 * onMeasure, setupScreenBounds builds the Seat grid and the nose, tail and wing rectangles, the
 * fonts and the column-label bitmap, and points drawManager at the background canvas. draw() then
 * paints into that canvas, and Reset re-derives every seat's sprite from the stored data before
 * redrawing. Layout, drawing and touch handling share the flat seats array, indexed row * columns
 * + column. handColumns and handSeatMapVO must be called before the first measure, because the
 * layout reads the column views and the stored data.
 */
package com.fp.cheapoair.Air.View.SeatMap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fp.cheapoair.Air.Domain.SeatMap.FPFlightDetail;
import com.fp.cheapoair.Air.Domain.SeatMap.FPSeat;
import com.fp.cheapoair.Air.Domain.SeatMap.FPSeatMap;
import com.fp.cheapoair.Air.Domain.SeatMap.PassengerSelectItemVO;
import com.fp.cheapoair.Air.Domain.SeatMap.PassengerSelectVO;
import com.fp.cheapoair.Air.Domain.SeatMap.SeatMapVO;
import com.fp.cheapoair.Air.Domain.SeatMap.Traveler;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import renverix.platform.DrawManager;

public final class SeatMapView extends SurfaceView implements
        SurfaceHolder.Callback {
    /**
     * Background loop bound to this view's SurfaceHolder. It runs from surfaceCreated until
     * surfaceDestroyed clears mRun. Each pass locks the surface canvas and posts it back without
     * drawing on it. The visible map comes from the background bitmap that setupScreenBounds
     * installs.
     */
    public class ViewThread extends Thread {
        private SeatMapView mView;

        private SurfaceHolder mHolder;

        /**
         * Loop flag for run(). setRunning(true) is called just before start(), and
         * surfaceDestroyed calls setRunning(false) so the while loop ends after its current pass.
         */
        private boolean mRun = false;

        public ViewThread(SeatMapView view) {
            mView = view;
            mHolder = mView.getHolder();
        }

        public void setRunning(boolean run) {
            mRun = run;
        }

        public void run() {
            while (mRun) {
                Canvas c = null;
                try {
                    // lockCanvas can return null when the surface is not valid, so the finally
                    // block posts only a canvas that was actually obtained. Without the null
                    // check, unlockCanvasAndPost would be handed null.
                    c = mHolder.lockCanvas();
                } finally {
                    if (c != null) {
                        mHolder.unlockCanvasAndPost(c);
                    }
                }
            }
        }
    }
    /**
     * Chooses between the high- and low-density coordinate tables by the loaded nose/tail bitmap
     * width. The tables describe 420-wide and 280-wide sheets, and 300 sits between them.
     */
    private static final int WIDTH_SHEET_PLANE_MDPI = 300;
    /**
     * Same choice for the seat sheet bitmap. The high table describes a 180-wide sheet and the low
     * table a 120-wide one, so any width above 160 takes the high_* coordinates.
     */
    private static final int WIDTH_SHEET_MDPI = 160;

    /**
     * Divisors for exit-border thickness in draw(). A stripe is 1/21 of the seat box's width or
     * height, and the exit sign strip is 1/3 of the box height. For a 44 px box that gives 44 / 21
     * = 2 px stripes and a 44 / 3 = 14 px sign.
     */
    private static final int EXIT_RECT_RATIO = 21;
    private static final int EXIT_RECT_HEIGHT = 3;
    /**
     * Serves both as the zero-pixel slop around the ACTION_DOWN point in onTouchEvent and as the
     * colour for the label views. setBackgroundColor(0) is fully transparent ARGB.
     */
    private static final int BUFFER = 0;
    private static final int COLOR_BLACK = 0;
    /**
     * Most sizes below are fractions of containerHeight. With an 800 px container, a seat is 0.055
     * * 800 = 44 px square, the row font is 32 px, the aisle gap is 40 px and the front margin is
     * 8 px.
     */
    private static final float SEAT_SIZE = 0.055f;
    private static final float ROW_FONT_SIZE = 0.04f;
    private static final float ROW_BUFFER = 0.025f;
    private static final float SCREEN_FRONT_BUFFER = 0.01f;
    /**
     * Half the nose (and tail) height as a fraction of containerHeight: 0.35 * 800 = 280 px, so
     * the nose is 560 px tall. PLANE_NOSE_WIDTH and PLANE_TAIL_WIDTH scale that half height into a
     * half width.
     */
    private static final float PLANE_NOSE_TAIL_HEIGHT_ADJ = 0.35f;
    private static final float PLANE_TAIL_WIDTH = 0.50359714f;
    private static final float PLANE_NOSE_WIDTH = 0.50359714f;
    /**
     * Subtracted once from the total width computed for newWidth in setupScreenBounds, as a
     * fraction of containerHeight (60 px at 800).
     */
    private static final float WIDTH_SHRINK_ADJ = 0.075f;
    private static final float FONT_SIZE = 0.04f;
    private static final float FONT_BUFFER_Y = 0.009f;
    private static final float COLUMN_OFFSET = 0.05f;
    private static final float AISLE_SIZE = 0.05f;
    /**
     * Measured width of the view, set once by setupScreenBounds. Zero means the layout has not
     * been built yet, so onMeasure keeps retrying setupScreenBounds until seat data is present.
     */
    private int newWidth;
    private String[] columnNames;
    private ImageView staticColumnView;
    private ImageView columnView;
    /**
     * X offset used for the label strip width (2 * columnsX) and for the scroll threshold in
     * onScroll. It is one seat width left of startingX.
     */
    private float columnsX;
    private String[] rowNames;
    private Paint columnTextFont;
    private Paint rowTextFont;
    private Rect plane_nose_rect;
    private Rect plane_tail_rect;
    private Rect plane_nose_src_rect;
    private Rect plane_tail_src_rect;
    private Rect exitRect;
    private Rect wing_top_rect;
    private Rect wing_bottom_rect;
    private Rect background_rect;
    private DrawManager drawManager;
    private ViewThread mThread;
    private Activity myParent;
    /**
     * Latched on the first setupScreenBounds call; later calls keep the first values, so every
     * size derived from them stays stable.
     */
    private int containerWidth;
    private int containerHeight;
    /**
     * Row-major seat grid, sized columns * rows. A slot stays null where the source seat was null,
     * and drawing and touch code check for that.
     */
    private Seat[] seats;
    private FPSeatMap fpSeatMap;
    /**
     * Set from the list sizes in handSeatMapVO. They stay 0 until valid data arrives, which makes
     * the loops in Reset, draw and onTouchEvent do nothing.
     */
    private int rows = 0;
    private int columns = 0;
    private SeatMapVO mSeatMapVO;
    private ArrayList<FPFlightDetail> flightDetails;
    /**
     * X of row 0's seats. Each later row sits one seat width to the right, so rows run left to
     * right across the scrollable width.
     */
    private int startingX;
    /**
     * Baseline y of the row labels, placed ROW_BUFFER * containerHeight above the top of the seat
     * band.
     */
    private int rowY;
    private ArrayList<Traveler> travelers;
    /**
     * Position of the last ACTION_DOWN, recorded in onTouchEvent.
     */
    private int oldX;
    private int oldY;
    // dimensions specific to high or low density images
    // seat image width and height
    int high_seat_icon_width = 44;
    int high_seat_icon_height = 43;
    // the full seat chart image width and height
    private final float high_seats_width = 180;
    private final float high_seats_height = 176;
    // bounding rectangles within seat chart for each seat image
    private final float high_local_pending_left = 90;
    private final float high_local_pending_top = 45;
    private final float high_local_pending_right = high_local_pending_left + high_seat_icon_width;
    private final float high_local_pending_bottom = high_local_pending_top + high_seat_icon_height;
    private final float high_confirmed_left = 135;
    private final float high_confirmed_top = 45;
    private final float high_confirmed_right = high_confirmed_left + high_seat_icon_width;
    private final float high_confirmed_bottom = high_confirmed_top + high_seat_icon_height;
    private final float high_pending_left = 45;
    private final float high_pending_top = 135;
    private final float high_pending_right = high_pending_left + high_seat_icon_width;
    private final float high_pending_bottom = high_pending_top + high_seat_icon_height;
    private final float high_declined_left = 135;
    private final float high_declined_top = 90;
    private final float high_declined_right = high_declined_left + high_seat_icon_width;
    private final float high_declined_bottom = high_declined_top + high_seat_icon_height;
    private final float high_unavailable_left = 45;
    private final float high_unavailable_top = 90;
    private final float high_unavailable_right = high_unavailable_left + high_seat_icon_width;
    private final float high_unavailable_bottom = high_unavailable_top + high_seat_icon_height;
    private final float high_available_left = 0;
    private final float high_available_top = 90;
    private final float high_available_right = high_available_left + high_seat_icon_width;
    private final float high_available_bottom = high_available_top + high_seat_icon_height;
    private final float high_handicap_left = 135;
    private final float high_handicap_top = 0;
    private final float high_handicap_right = high_handicap_left + high_seat_icon_width;
    private final float high_handicap_bottom = high_handicap_top + high_seat_icon_height;
    private final float high_lavatory_left = 0;
    private final float high_lavatory_top = 45;
    private final float high_lavatory_right = high_lavatory_left + high_seat_icon_width;
    private final float high_lavatory_bottom = high_lavatory_top + high_seat_icon_height;
    private final float high_galley_left = 45;
    private final float high_galley_top = 45;
    private final float high_galley_right = high_galley_left + high_seat_icon_width;
    private final float high_galley_bottom = high_galley_top + high_seat_icon_height;
    /**
     * The nose and tail share one 420 x 417 sheet: the nose spans x 0 to 210 and the tail spans x
     * 211 to 420.
     */
    private final float high_nose_left = 0;
    private final float high_nose_top = 0;
    private final float high_nose_right = 210;
    private final float high_nose_bottom = 417;
    private final float high_nose_width = 420;
    private final float high_nose_height = 417;
    private final float high_tail_left = 211;
    private final float high_tail_top = 0;
    private final float high_tail_right = 420;
    private final float high_tail_bottom = 417;
    private final float high_tail_width = 420;
    private final float high_tail_height = 417;
    // low density image dimensions
    // seat image width and height
    int low_seat_icon_width = 28;
    int low_seat_icon_height = 28;
    // the full seat chart image width and height
    private final float low_seats_width = 120;
    private final float low_seats_height = 118;
    // bounding rectangles within seat chart for each seat image
    private final float low_local_pending_left = 60;
    private final float low_local_pending_top = low_local_pending_left / 2;
    private final float low_local_pending_right = low_local_pending_left + low_seat_icon_width;
    private final float low_local_pending_bottom = low_local_pending_top + low_seat_icon_height;
    private final float low_confirmed_left = 90;
    private final float low_confirmed_top = low_confirmed_left / 3;
    private final float low_confirmed_right = low_confirmed_left + low_seat_icon_width;
    private final float low_confirmed_bottom = low_confirmed_top + low_seat_icon_height;
    private final float low_pending_left = 30;
    private final float low_pending_top = low_pending_left * 3;
    private final float low_pending_right = low_pending_left + low_seat_icon_width;
    private final float low_pending_bottom = low_pending_top + low_seat_icon_height;
    private final float low_declined_left = 90;
    private final float low_declined_top = low_declined_left * 2 / 3;
    private final float low_declined_right = low_declined_left + low_seat_icon_width;
    private final float low_declined_bottom = low_declined_top + low_seat_icon_height;
    private final float low_unavailable_left = 30;
    private final float low_unavailable_top = low_unavailable_left * 2;
    private final float low_unavailable_right = low_unavailable_left + low_seat_icon_width;
    private final float low_unavailable_bottom = low_unavailable_top + low_seat_icon_height;
    private final float low_available_left = 0;
    private final float low_available_top = 60;
    private final float low_available_right = low_available_left + low_seat_icon_width;
    private final float low_available_bottom = low_available_top + low_seat_icon_height;
    private final float low_handicap_left = 90;
    private final float low_handicap_top = low_handicap_left * 0;
    private final float low_handicap_right = low_handicap_left + low_seat_icon_width;
    private final float low_handicap_bottom = low_handicap_top + low_seat_icon_height;
    private final float low_lavatory_left = 0;
    private final float low_lavatory_top = 30;
    private final float low_lavatory_right = low_lavatory_left + low_seat_icon_width;
    private final float low_lavatory_bottom = low_lavatory_top + low_seat_icon_height;
    private final float low_galley_left = 30;
    private final float low_galley_top = low_galley_left;
    private final float low_galley_right = low_galley_left + low_seat_icon_width;
    private final float low_galley_bottom = low_galley_top + low_seat_icon_height;
    private final float low_nose_left = 0;
    private final float low_nose_top = 0;
    private final float low_nose_right = 140;
    private final float low_nose_bottom = 278;
    private final float low_nose_width = 280;
    private final float low_nose_height = 278;
    private final float low_tail_left = 141;
    private final float low_tail_top = 0;
    private final float low_tail_right = 280;
    private final float low_tail_bottom = 278;
    private final float low_tail_width = 280;
    private final float low_tail_height = 278;

    /**
     * Image ids passed to drawManager. Their values match the positions of the resources in
     * loadGraphics' list, which starts with the background at position 0. Reordering that list
     * shifts the positions these numbers line up with.
     */
    private static final int plane_nose_tail_img = 1;
    private static final int plane_left_img = 2;
    private static final int plane_right_img = 3;
    private static final int seats_img = 4;
    private static final int exit_sign_img = 5;
    private static final int exit_vertical_img = 6;
    private static final int exit_horizontal_img = 7;

    /**
     * All three constructors end in initializeScreen, so the thread, the surface callback and the
     * graphics load exist whichever inflation path creates the view.
     */
    public SeatMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initializeScreen();
    }

    public SeatMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeScreen();
    }

    public SeatMapView(Context context) {
        super(context);
        initializeScreen();
    }

    /**
     * Takes the height from the spec and, on the first pass, builds the layout from the width of
     * the ancestor three levels up. The view then claims newWidth, which can exceed that
     * ancestor's width, so the whole plane can be scrolled sideways. Each measure also repaints
     * the bitmap through draw().
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        if (newWidth == 0) {
            // getParent() is called three times here, so the view needs at least three ancestors.
            // The third one supplies the width that setupScreenBounds latches into containerWidth.
            View parent = (View) getParent().getParent().getParent();
            setupScreenBounds(parent.getMeasuredWidth(), height);
        }
        // If fpSeatMap was still null, setupScreenBounds built nothing and newWidth is still 0, so
        // the view measures zero wide until data is present on a later pass.
        setMeasuredDimension(newWidth, height);
        draw();
    }

    /**
     * Re-derives every seat's graphic from the stored data and redraws. The steps run in a fixed
     * order: clear and re-mark localPending, apply the seat code, apply the flight-detail status,
     * then apply the local-pending sprite. determineSeatType allocates a fresh srcRect, so a later
     * step's sprite always overrides an earlier one: pending beats status, and status beats the
     * seat code. Returns at once if no data was accepted.
     */
    public void Reset() {
        if (mSeatMapVO == null) {
            return;
        }
        for (int r = 0; r < rows; r++) {
            for (int c = columns - 1; c >= 0; c--) {
                // One try per seat, so a null seat slot or a short row list is printed and
                // skipped, and the remaining seats are still refreshed.
                try {
                    // Cleared first, so a seat that has left the changed list goes back to its
                    // code or status graphic.
                    seats[r * columns + c].localPending = false;
                    if (mSeatMapVO.getChangedList() != null) {
                        for (Iterator<PassengerSelectItemVO> changedIter = mSeatMapVO
                                .getChangedList().iterator(); changedIter != null
                                && changedIter.hasNext();) {
                            PassengerSelectItemVO changedPassenger = changedIter.next();
                            if (changedPassenger != null && changedPassenger.getSeat() != null
                                    && changedPassenger.getSeat().equalsIgnoreCase(seats[r * columns + c].seatName)) {
                                seats[r * columns + c].localPending = true;
                                break;
                            }
                        }
                    }


                    if (fpSeatMap != null
                            && fpSeatMap.getFpSeatRows() != null
                            && fpSeatMap.getFpSeatRows().getSeatRow() != null
                            && fpSeatMap.getFpSeatRows().getSeatRow().get(r) != null
                            && fpSeatMap.getFpSeatRows().getSeatRow()
                                    .get(r).getSeat() != null
                            && fpSeatMap.getFpSeatRows().getSeatRow()
                                    .get(r).getSeat().get(c) != null
                            && fpSeatMap.getFpSeatRows().getSeatRow()
                                    .get(r).getSeat().get(c).getSeatCode() != null) {

                        determineSeatType(fpSeatMap.getFpSeatRows()
                                .getSeatRow().get(r).getSeat().get(c).getSeatCode(),
                                seats[r * columns + c]);

                    }

                    // Every matching detail is applied in turn. If several details name the same
                    // seat, the last one's status wins.
                    if (flightDetails != null) {
                        for (Iterator<FPFlightDetail> flightDetailsIter = flightDetails.iterator(); flightDetailsIter != null
                                && flightDetailsIter.hasNext();) {
                            FPFlightDetail detail = flightDetailsIter.next();
                            if (detail != null && detail.getSeatNo() != null && detail.getStatus() != null
                                    && detail.getSeatNo().equalsIgnoreCase(seats[r * columns + c].seatName)) {
                                seats[r * columns + c].status = detail.getStatus();
                                setGraphic(seats[r * columns + c]);
                            }
                        }
                    }

                    // Local pending uses the seat sheet's local_pending cell. On a 180-wide
                    // high-density sheet the left is 0.5 * 180 = 90 and the right is (90 + 44) /
                    // 180 * 180 = 134.
                    if (seats[r * columns + c].localPending) {
                        int scaleImageWidth = drawManager.getBitmap(seats_img)
                                .getWidth();
                        int scaleImageHeight = drawManager.getBitmap(seats_img)
                                .getHeight();
                        // Any width above 160 selects the high-density coordinates; see
                        // WIDTH_SHEET_MDPI.
                        if (scaleImageWidth > WIDTH_SHEET_MDPI) {
                            seats[r * columns + c].srcRect.set(
                                    (int) (0.5f * scaleImageWidth),
                                    (int) (0.2556818f * scaleImageHeight),
                                    (int) (high_local_pending_right / high_seats_width * scaleImageWidth),
                                    (int) (high_local_pending_bottom / high_seats_height * scaleImageHeight));
                        } else {
                            seats[r * columns + c].srcRect.set(
                                    (int) (0.5f * scaleImageWidth),
                                    (int) (0.2542373f * scaleImageHeight),
                                    (int) (low_local_pending_right / low_seats_width * scaleImageWidth),
                                    (int) (low_local_pending_bottom / low_seats_height * scaleImageHeight));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Repaints into the background bitmap. If setupScreenBounds has not installed a canvas
        // yet, draw() does nothing.
        draw();
    }

    /**
     * Creates the ViewThread without starting it, since surfaceCreated starts it. It also
     * registers for surface callbacks and creates the DrawManager from this view's context.
     * loadGraphics then hands it the resource list, and setupScreenBounds waits on the manager's
     * isReady flag before it reads bitmap sizes.
     */
    public void initializeScreen() {
        mThread = new ViewThread(this);
        getHolder().addCallback(this);
        drawManager = new DrawManager(getContext());
        loadGraphics();
    }

    /**
     * The same column-label bitmap goes into both views. onScroll shows one and hides the other
     * depending on the scroll position. Both must be set before layout, because setupScreenBounds
     * resizes and fills them.
     */
    public void handColumns(ImageView sc, ImageView c) {
        staticColumnView = sc;
        columnView = c;
    }

    /**
     * Accepts the data only when every nested part it needs is non-null. Otherwise the previous
     * data, rows and columns stay as they were. Once accepted, fpSeatMap, mSeatMapVO,
     * flightDetails and travelers are all non-null together, and later code relies on that.
     */
    public void handSeatMapVO(SeatMapVO seatMapVO) {
        if (seatMapVO != null
                && seatMapVO.getFpSeatMap() != null
                && seatMapVO.getFpSeatMap().getFpSeatRows() != null
                && seatMapVO.getFpSeatMap().getFpSeatRows().getSeatRow() != null
                && seatMapVO.getFpSeatMap().getFpColumns() != null
                && seatMapVO.getFpSeatMap().getFpColumns().getSeatColumn() != null
                && seatMapVO.getFlightDetails() != null
                && seatMapVO.getTravelers() != null) {

            this.fpSeatMap = seatMapVO.getFpSeatMap();
            this.rows = fpSeatMap.getFpSeatRows().getSeatRow().size();
            this.columns = fpSeatMap.getFpColumns().getSeatColumn().size();
            this.flightDetails = seatMapVO.getFlightDetails();
            this.travelers = seatMapVO.getTravelers();
            mSeatMapVO = seatMapVO;
        }
    }

    /**
     * Needed for tap callbacks and for loading the label font. onTouchEvent casts it to
     * SeatMapScreen, so the activity passed here must be one.
     */
    public void handActivity(Activity parent) {
        myParent = parent;
    }

    /**
     * Builds the entire geometry for the given container size: the seat grid with each seat's
     * graphic, the aisle gaps and exit flags, the nose, tail and wing rectangles, newWidth, the
     * fonts and the column-label bitmap. It then installs the background canvas. Without seat data
     * it only latches the size.
     */
    public void setupScreenBounds(int width, int height) {
        if (containerWidth == 0) {
            this.containerWidth = width;
        }
        if (containerHeight == 0) {
            this.containerHeight = height;
        }
        if (fpSeatMap != null) {
            // Blocks the calling thread (onMeasure's, from the UI) until drawManager reports
            // ready, because the sprite rectangles below are scaled from the loaded bitmap sizes.
            while (!drawManager.isReady) {
            }

            // Centres the seat band vertically, one seat per column. For an 800 px height and 6
            // columns the band is 0.055 * 800 * 6 = 264 px, so topSeatsY = (800 - 264) / 2 = 268
            // and bottomSeatsY = 532.
            int topSeatsY = (int) ((containerHeight - SEAT_SIZE
                    * containerHeight * columns) / 2);
            int bottomSeatsY = (int) (topSeatsY + SEAT_SIZE * containerHeight
                    * columns);
            int numAisles = 0;

            // Two adjacent "Aisle" columns count as one aisle. For types Window, Aisle, Aisle,
            // Window, column 1 counts (numAisles = 1) and sets justHadAisleSeat, and column 2 then
            // only clears the flag. If the column two back is also an aisle, the flag is not set,
            // so the next aisle column counts again.
            boolean justHadAisleSeat = false;
            if (fpSeatMap.getFpColumns() != null && fpSeatMap.getFpColumns().getSeatColumn() != null) {
                columnNames = new String[fpSeatMap.getFpColumns().getSeatColumn()
                        .size()];
                for (int column = 0; column < columns; column++) {
                    if (fpSeatMap.getFpColumns().getSeatColumn().get(
                            column) != null
                            && fpSeatMap.getFpColumns()
                                    .getSeatColumn().get(column).getName() != null
                            && fpSeatMap.getFpColumns()
                                    .getSeatColumn().get(column).getType() != null) {
                        columnNames[column] = fpSeatMap
                                .getFpColumns().getSeatColumn().get(column)
                                .getName();
                        if (!justHadAisleSeat
                                && fpSeatMap.getFpColumns()
                                        .getSeatColumn().get(column).getType()
                                        .equalsIgnoreCase("Aisle")) {

                            numAisles++;

                            if (column - 2 >= 0
                                    && fpSeatMap.getFpColumns().getSeatColumn()
                                            .get(column - 2) != null
                                    && fpSeatMap.getFpColumns()
                                            .getSeatColumn().get(column - 2).getType() != null
                                    && fpSeatMap.getFpColumns()
                                            .getSeatColumn().get(column - 2).getType()
                                            .equalsIgnoreCase("Aisle")) {
                            } else {
                                justHadAisleSeat = true;
                            }

                        } else {
                            justHadAisleSeat = false;
                        }
                    }
                }
            }
            // Row labels come from getRowIndex. They are drawn above each row and also form the
            // prefix of every seat name.
            rowNames = new String[rows];
            for (int row = 0; row < rows; row++) {
                if (fpSeatMap.getFpSeatRows().getSeatRow().get(row) != null
                        && fpSeatMap.getFpSeatRows().getSeatRow().get(row) != null) {
                    rowNames[row] = fpSeatMap.getFpSeatRows()
                            .getSeatRow().get(row).getRowIndex();
                }
            }

            // Each aisle adds a gap of AISLE_SIZE * containerHeight to the band, but only half of
            // it is added here. With one aisle at 800 px that is 40 / 2 = 20, so bottomSeatsY
            // becomes 552. bottomSeatsY only centres the nose and tail and tops the lower wing;
            // seats use their own running y.
            bottomSeatsY += ((numAisles * AISLE_SIZE * containerHeight) / 2);

            exitRect = new Rect();

            int startingRow = 0;

            // The first row's label must parse as an integer. Integer.parseInt throws
            // NumberFormatException otherwise, and get(0) on an empty row list throws as well.
            if (fpSeatMap.getFpSeatRows().getSeatRow().get(0) != null && fpSeatMap.getFpSeatRows().getSeatRow().get(0).getRowIndex() != null) {
                startingRow = Integer.parseInt(fpSeatMap.getFpSeatRows().getSeatRow().get(0).getRowIndex());
            }

            int seatHeight = (int) (containerHeight * SEAT_SIZE);
            int seatWidth = seatHeight;

            // Twice the nose's half width; the seats start right where the nose ends. At 800 px:
            // 0.35 * 800 = 280, 280 * PLANE_NOSE_WIDTH truncates to 141, giving 282, and adding
            // the 8 px front margin gives startingX = 290. That equals the nose rectangle's right
            // edge.
            int tempX = 2 * (int) (PLANE_NOSE_TAIL_HEIGHT_ADJ
                    * containerHeight * PLANE_NOSE_WIDTH);
            startingX = (int) (tempX + SCREEN_FRONT_BUFFER * containerHeight);
            seats = new Seat[columns * rows];

            // Adds another half seat to the band bottom. At 800 px with one aisle, 552 + 22 = 574.
            bottomSeatsY += seatHeight / 2;
            boolean emergency = false;
            for (int row = 0; row < rows; row++) {
                if (fpSeatMap.getFpSeatRows().getSeatRow().get(row) != null) {
                    // y restarts for each row, so every row stacks its columns the same way.
                    int y = topSeatsY;
                    // Columns are walked from last to first, so the last column lands at topSeatsY
                    // and column 0 at the bottom. y grows by one seat per column, plus AISLE_SIZE
                    // after an aisle seat. Each row is read with get(column) for every column, so
                    // every row's seat list needs at least `columns` entries.
                    for (int column = columns - 1; column >= 0; column--) {

                        if (fpSeatMap.getFpSeatRows().getSeatRow().get(row).getSeat().get(column) != null) {
                            FPSeat fpSeat = fpSeatMap.getFpSeatRows().getSeatRow().get(row).getSeat().get(column);
                            int seatImg = fpSeat.getSeatCode() != null ? determineSeatNumber(fpSeat) : seats_img;
                            // x advances one seat width per row. At 44 px, row 0 is at 290 and row
                            // 1 at 334. The Seat's collision box is later used for drawing,
                            // hit-testing and the wing edges.
                            seats[row * columns + column] = new Seat(seatImg, true, containerWidth, containerHeight, startingX + row * seatWidth, y); // seat[row][column]
                            y += seatHeight;
                            // Seat name, for example row "12" plus column "C" gives "12C". It is
                            // matched case-insensitively against the changed list and the flight
                            // details, and passed out on a tap.
                            seats[row * columns + column].seatName = rowNames[row] + columnNames[column];

                            // Same pending, seat-code, status and pending-sprite sequence as in
                            // Reset. mSeatMapVO is non-null here because handSeatMapVO sets it
                            // together with fpSeatMap.
                            if (mSeatMapVO.getChangedList() != null) {
                                for (Iterator<PassengerSelectItemVO> changedIter = mSeatMapVO
                                        .getChangedList().iterator(); changedIter != null
                                        && changedIter.hasNext();) {
                                    PassengerSelectItemVO changedPassenger = changedIter.next();
                                    if (changedPassenger != null && changedPassenger.getSeat() != null
                                            && changedPassenger.getSeat().equalsIgnoreCase(seats[row * columns + column].seatName)) {
                                        seats[row * columns + column].localPending = true;
                                        break;
                                    }
                                }
                            }

                            if (fpSeatMap.getFpSeatRows().getSeatRow().get(row).getSeat().get(column)
                                    .getSeatCode() != null) {

                                determineSeatType(fpSeatMap.getFpSeatRows()
                                                .getSeatRow().get(row).getSeat().get(column).getSeatCode(),
                                        seats[row * columns + column]);

                            }


                            for (Iterator<FPFlightDetail> flightDetailsIter = flightDetails.iterator(); flightDetailsIter != null
                                    && flightDetailsIter.hasNext();) {
                                FPFlightDetail detail = flightDetailsIter.next();
                                if (detail != null && detail.getSeatNo() != null && detail.getStatus() != null
                                    && detail.getSeatNo().equalsIgnoreCase(seats[row*columns+column].seatName)) {
                                    seats[row*columns+column].status = detail.getStatus();
                                    setGraphic(seats[row*columns+column]);
                                }
                            }

                            if (seats[row * columns + column].localPending) {
                                int scaleImageWidth = drawManager
                                        .getBitmap(seats_img).getWidth();
                                int scaleImageHeight = drawManager
                                        .getBitmap(seats_img).getHeight();
                                if (scaleImageWidth > WIDTH_SHEET_MDPI) {
                                    seats[row * columns + column].srcRect.set(
                                            (int) (0.5f * scaleImageWidth),
                                            (int) (0.2556818f * scaleImageHeight),
                                            (int) (high_local_pending_right / high_seats_width * scaleImageWidth),
                                            (int) (high_local_pending_bottom / high_seats_height * scaleImageHeight));
                                } else {
                                    seats[row * columns + column].srcRect.set(
                                            (int) (0.5f * scaleImageWidth),
                                            (int) (0.2542373f * scaleImageHeight),
                                            (int) (low_local_pending_right / low_seats_width * scaleImageWidth),
                                            (int) (low_local_pending_bottom / low_seats_height * scaleImageHeight));
                                }
                            }


                            // emergency is set only from this seat's own code and is cleared after
                            // each seat. The net effect is that exactly the seats coded "ERS" get
                            // emergencyExitSeat, since "ERS" never equals "AS".
                            if (fpSeatMap
                                    .getFpSeatRows().getSeatRow().get(row)
                                    .getSeat().get(column).getSeatCode() != null
                                    && fpSeatMap
                                            .getFpSeatRows().getSeatRow()
                                            .get(row).getSeat().get(column)
                                            .getSeatCode().equalsIgnoreCase(
                                                    "ERS")) {
                                emergency = true;
                            }
                            if (fpSeatMap
                                    .getFpSeatRows().getSeatRow().get(row)
                                    .getSeat().get(column).getSeatCode() != null
                                    && emergency
                                    && !fpSeatMap
                                            .getFpSeatRows().getSeatRow()
                                            .get(row).getSeat().get(column)
                                            .getSeatCode().equalsIgnoreCase(
                                                    "AS")) {
                                seats[row * columns + column].emergencyExitSeat = true;
                            }

                            // A counted aisle column marks this seat belowAisle and pushes the
                            // following seats (lower column numbers) down by AISLE_SIZE *
                            // containerHeight, 40 px at 800. draw() stops its exit-border walks at
                            // a belowAisle seat. The flag follows the same pairing rule as the
                            // column count above.
                            if (!justHadAisleSeat
                                    && fpSeatMap.getFpColumns()
                                            .getSeatColumn().get(column).getType() != null
                                    && fpSeatMap.getFpColumns()
                                            .getSeatColumn().get(column).getType()
                                            .equalsIgnoreCase("Aisle")) {
                                seats[row * columns + column].belowAisle = true;
                                y += AISLE_SIZE * containerHeight;

                                if (column - 2 >= 0
                                        && fpSeatMap.getFpColumns().getSeatColumn()
                                                .get(column - 2) != null
                                        && fpSeatMap.getFpColumns()
                                                .getSeatColumn().get(column - 2).getType() != null
                                        && fpSeatMap.getFpColumns()
                                                .getSeatColumn().get(column - 2).getType()
                                                .equalsIgnoreCase("Aisle")) {
                                } else {
                                    justHadAisleSeat = true;
                                }
                            } else {
                                justHadAisleSeat = false;
                            }
                            emergency = false;
                        }
                    }

                }
            }

            // Same value as the first computation; the seat loop only advanced its local y. rowY
            // then sits ROW_BUFFER * containerHeight above the band, for example 268 - 20 = 248 at
            // 800 px.
            topSeatsY = (int) ((containerHeight - SEAT_SIZE * containerHeight
                    * columns) / 2);
            rowY = (int) (topSeatsY - ROW_BUFFER * containerHeight);

            plane_nose_rect = new Rect();

            // The nose is centred on the midpoint of the extended band. At 800 px, (268 + 574) / 2
            // = 421, so the nose spans y 141 to 701 and x 8 to 290.
            int plane_nose_height_half = (int) (PLANE_NOSE_TAIL_HEIGHT_ADJ * containerHeight);
            int plane_nose_half_width = (int) (plane_nose_height_half * PLANE_NOSE_WIDTH);

            plane_nose_rect
                    .set((int) (SCREEN_FRONT_BUFFER * containerHeight),
                            (topSeatsY + bottomSeatsY) / 2
                                    - plane_nose_height_half,
                            (int) (SCREEN_FRONT_BUFFER * containerHeight + 2 * plane_nose_half_width),
                            (topSeatsY + bottomSeatsY) / 2
                                    + plane_nose_height_half);

            int scaleImageWidth = drawManager.getBitmap(plane_nose_tail_img)
                    .getWidth();
            int scaleImageHeight = drawManager.getBitmap(plane_nose_tail_img)
                    .getHeight();

            // Takes the left half of the shared nose/tail bitmap at full height as the nose's
            // source.
            if (scaleImageWidth > WIDTH_SHEET_PLANE_MDPI) {
                plane_nose_src_rect = new Rect();
                plane_nose_src_rect.set((int) (0f / 2 * scaleImageWidth),
                        (int) (0f), (int) (1f / 2 * scaleImageWidth),
                        (int) (1.0f * scaleImageHeight));
            } else {
                plane_nose_src_rect = new Rect();
                plane_nose_src_rect.set((int) (0f / 2 * scaleImageWidth),
                        (int) (0f), (int) (1f / 2 * scaleImageWidth),
                        (int) (1.0f * scaleImageHeight));
            }
            // from and to become the array index of the last row whose numeric label is at or
            // below the wing bounds. The loop stops at the first larger label, so rows must be in
            // ascending order. For rows labelled 10 to 30 and a wing start of "14", from = 4.
            // Every row label must parse as an integer.
            int from = 0;
            int to = 0;

            if (fpSeatMap.getWingRow_From() != null) {
                for (int row = 0; row < rows; row++) {
                    if (Integer.parseInt(fpSeatMap.getFpSeatRows().getSeatRow().get(row).getRowIndex()) <= Integer.parseInt(fpSeatMap.getWingRow_From())) {
                        from = row;
                    } else {
                        break;
                    }
                }
            }
            if (fpSeatMap.getWingRow_To() != null) {
                for (int row = 0; row < rows; row++) {
                    if (Integer.parseInt(fpSeatMap.getFpSeatRows().getSeatRow().get(row).getRowIndex()) <= Integer.parseInt(fpSeatMap.getWingRow_To())) {
                        to = row;
                    } else {
                        break;
                    }
                }
            }

            // Moves to the next row, so the wing's right edge is taken from the row after the last
            // row at or below the wing end.
            to += 1;

            int wingLeft = 0;
            int wingRight = 0;

            // A wing edge is taken from the first-column seat of the chosen row only when the wing
            // row is not before the first row. Otherwise it stays 0.
            if (fpSeatMap.getWingRow_From() != null && (Integer.parseInt(fpSeatMap.getWingRow_From()) - startingRow >= 0) ) {
                wingLeft = seats[from * columns].getCollisionBox().left;
            }
            if (fpSeatMap.getWingRow_To() != null && (Integer.parseInt(fpSeatMap.getWingRow_To()) - startingRow >= 0)) {
                wingRight = seats[to * columns].getCollisionBox().right;
            }

            wing_top_rect = new Rect();
            // The wings fill from the top of the view to the seat band, and from the extended band
            // bottom to the bottom of the view, between the two wing edges.
            wing_top_rect.set(wingLeft, 0, wingRight, topSeatsY);

            wing_bottom_rect = new Rect();

            wing_bottom_rect.set(wingLeft, bottomSeatsY, wingRight, containerHeight);

            plane_tail_rect = new Rect();

            int plane_tail_height_half = (int) (PLANE_NOSE_TAIL_HEIGHT_ADJ * containerHeight);
            // The nose half height is used here, which has the same value as
            // plane_tail_height_half because both come from the same formula.
            int plane_tail_half_width = (int) (plane_nose_height_half * PLANE_TAIL_WIDTH);

            // The tail starts immediately after the last row: startingX + rows * seatHeight. With
            // 30 rows at 44 px that is 290 + 1320 = 1610.
            plane_tail_rect.set(startingX + rows * seatHeight, (topSeatsY + bottomSeatsY) / 2
                    - plane_tail_height_half, startingX + rows * seatHeight
                            + 2 * plane_tail_half_width, (topSeatsY + bottomSeatsY) / 2
                                    + plane_tail_height_half);

            scaleImageWidth = drawManager.getBitmap(plane_nose_tail_img)
                    .getWidth();
            scaleImageHeight = drawManager.getBitmap(plane_nose_tail_img)
                    .getHeight();

            // The tail's source is the right part of the shared sheet, starting at the given
            // fraction of its width and running to its right edge at full height.
            if (scaleImageWidth > WIDTH_SHEET_PLANE_MDPI) {
                plane_tail_src_rect = new Rect();
                plane_tail_src_rect.set((int) (0.50238097f * scaleImageWidth),
                        (int) (0f), (int) (1.0f * scaleImageWidth),
                        (int) (1.0f * scaleImageHeight));
            } else {
                plane_tail_src_rect = new Rect();
                plane_tail_src_rect.set((int) (0.50357145f * scaleImageWidth),
                        (int) (0f), (int) (1.0f * scaleImageWidth),
                        (int) (1.0f * scaleImageHeight));
            }

            // Set only once, and onMeasure uses it from then on. At 800 px with 30 rows: 290 * 2 +
            // (1320 - 60) = 1840.
            if (newWidth == 0) {
                newWidth = (int) (startingX * 2 + (rows * seatWidth - WIDTH_SHRINK_ADJ * containerHeight));
            }

            // Both label paints are black, centred on x, bold and anti-aliased. They use a bold
            // font asset when the activity is known and the default typeface otherwise.
            columnTextFont = new Paint();
            columnTextFont.setARGB(255, 0, 0, 0);
            columnTextFont.setTextAlign(Paint.Align.CENTER);
            columnTextFont.setFakeBoldText(true);
            columnTextFont.setAntiAlias(true);

            if (myParent != null) {
                columnTextFont.setTypeface(Typeface.createFromAsset(myParent.getAssets(), "fonts/DroidSans-Bold.ttf"));
            }

            rowTextFont = new Paint();
            rowTextFont.setARGB(255, 0, 0, 0);
            rowTextFont.setTextAlign(Paint.Align.CENTER);
            rowTextFont.setFakeBoldText(true);
            rowTextFont.setAntiAlias(true);

            if (myParent != null) {
                rowTextFont.setTypeface(Typeface.createFromAsset(myParent.getAssets(), "fonts/DroidSans-Bold.ttf"));
            }


            // Sizes are set after the typeface, as fractions of containerHeight. At 800 px both
            // are 32 px.
            columnTextFont.setTextSize(FONT_SIZE * containerHeight);
            rowTextFont.setTextSize(ROW_FONT_SIZE * containerHeight);

            background_rect = new Rect();
            background_rect.set(0, 0, newWidth, containerHeight);

            // At 800 px with 44 px seats, columnsX = 290 - 44 = 246, so the static label view
            // becomes 492 px wide. The view's layout params must already exist.
            columnsX = startingX - seatWidth;

            ViewGroup.LayoutParams params = staticColumnView.getLayoutParams();
            params.width = (int) (2 * columnsX);
            staticColumnView.setLayoutParams(params);

            // The plane is drawn into this RGB_565 bitmap, which becomes the view's background.
            // draw() paints into it through drawManager, so the canvas is switched back to mapCanvas
            // after the column labels are drawn; otherwise later draws would land in the label
            // bitmap.
            Bitmap canvasBitmap = Bitmap.createBitmap(newWidth, containerHeight, Bitmap.Config.RGB_565);
            Canvas mapCanvas = new Canvas(canvasBitmap);
            drawManager.setCanvas(mapCanvas);
            setBackgroundDrawable(new BitmapDrawable(canvasBitmap));

            // The label strip is as wide as one "A" plus COLUMN_OFFSET, and each name is centred
            // at COLUMN_OFFSET. Its y comes from seats[column], which is row 0's seat in that
            // column, so at least one row is needed.
            Bitmap columnBitmap = Bitmap.createBitmap((int) (columnTextFont
                    .measureText("A") + COLUMN_OFFSET
                    * containerHeight), containerHeight, Bitmap.Config.ARGB_8888);
            Canvas columnCanvas = new Canvas(columnBitmap);
            drawManager.setCanvas(columnCanvas);
            for (int column = 0; column < columns; column++) {
                // Each label is centred COLUMN_OFFSET * containerHeight from the strip's left edge
                // (40 px at 800). Its baseline sits FONT_BUFFER_Y * containerHeight above the
                // bottom of that column's row-0 seat, so the letter lines up with the seat.
                // seats[column] must not be null.
                drawManager.drawText(columnNames[column], COLUMN_OFFSET
                        * containerHeight, seats[column].getCollisionBox().bottom
                        - FONT_BUFFER_Y * containerHeight, columnTextFont);
            }

            // Colour 0 is transparent, so only the drawn letters cover what lies beneath the two
            // label views.
            staticColumnView.setBackgroundColor(BUFFER);
            columnView.setBackgroundColor(BUFFER);
            staticColumnView.setImageBitmap(columnBitmap);
            columnView.setImageBitmap(columnBitmap);
            // Points drawManager back at the plane bitmap, so draw() paints the plane and not the
            // label strip.
            drawManager.setCanvas(mapCanvas);

        }

    }

    /**
     * Applies a flight-detail status to a seat. Confirmed statuses, pending-type statuses and
     * declined-type statuses each pick their sprite and mark the seat not vacant, so taps on it
     * are ignored. Any other status leaves srcRect and vacant unchanged. status must be non-null;
     * both callers check this.
     */
    private void setGraphic(Seat seat) {
        int scaleImageWidth = drawManager.getBitmap(seats_img).getWidth();
        int scaleImageHeight = drawManager.getBitmap(seats_img).getHeight();

        if (seat.status.equalsIgnoreCase("Confirmed")) {

            if (scaleImageWidth > WIDTH_SHEET_MDPI) {
                // Source rectangle for a confirmed seat. On a 180-wide high sheet the left is 0.75
                // * 180 = 135 and the right is 179 / 180 * 180 = 179. The low branch uses the
                // low_* table.
                seat.srcRect.set((int) (0.75f * scaleImageWidth), (int) (0.2556818f * scaleImageHeight), (int) (high_confirmed_right / high_seats_width * scaleImageWidth),
                        (int) (high_confirmed_bottom / high_seats_height * scaleImageHeight));
            } else {
                seat.srcRect.set((int) (0.75f * scaleImageWidth), (int) (0.2542373f * scaleImageHeight), (int) (low_confirmed_right / low_seats_width * scaleImageWidth),
                    (int) (low_confirmed_bottom / low_seats_height * scaleImageHeight));
            }
            seat.vacant = false;
        } else if (seat.status.equalsIgnoreCase("Pending") || seat.status.equalsIgnoreCase("REQUESTSENT") || seat.status.equalsIgnoreCase("BOOKINGINPROGRESS")) {
            if (scaleImageWidth > WIDTH_SHEET_MDPI) {
                seat.srcRect.set((int) (0.25f * scaleImageWidth), (int) (0.76704544f * scaleImageHeight), (int) (high_pending_right / high_seats_width * scaleImageWidth),
                        (int) (high_pending_bottom / high_seats_height * scaleImageHeight));
            } else {
                seat.srcRect.set((int) (0.25f * scaleImageWidth), (int) (0.7627119f * scaleImageHeight), (int) (low_pending_right / low_seats_width * scaleImageWidth),
                    (int) (low_pending_bottom / low_seats_height * scaleImageHeight));
            }
            seat.vacant = false;
        } else if (seat.status.equalsIgnoreCase("Declined") || seat.status.equalsIgnoreCase("CANCELLED") || seat.status.equalsIgnoreCase("AIRPORTCHECKIN") || seat.status.equalsIgnoreCase("ALREADYBOOKED")) {
            if (scaleImageWidth > WIDTH_SHEET_MDPI) {
                seat.srcRect.set((int) (0.75f * scaleImageWidth),
                        (int) (0.5113636f * scaleImageHeight),
                        (int) (high_declined_right / high_seats_width * scaleImageWidth),
                        (int) (high_declined_bottom / high_seats_height * scaleImageHeight));
            } else {
                seat.srcRect.set((int) (0.75f * scaleImageWidth),
                        (int) (0.5084746f * scaleImageHeight),
                        (int) (low_declined_right / low_seats_width * scaleImageWidth),
                        (int) (low_declined_bottom / low_seats_height * scaleImageHeight));
            }
            seat.vacant = false;
        }
    }

    /**
     * Maps a seat code to a type, a vacant flag, the code string kept for the tap result and a
     * fresh source rectangle on the seat sheet. Only "HS" and "VS" leave a seat vacant and so
     * selectable. "L", "G" and "O" get their own sprites. "None" is marked with its type, which
     * draw() skips. Any unrecognised code is handled exactly like "O". Because srcRect is
     * replaced, callers apply status and local-pending sprites after this call.
     */
    private void determineSeatType(String shortSeat, Seat seat) {
        int scaleImageWidth = drawManager.getBitmap(seats_img).getWidth();
        int scaleImageHeight = drawManager.getBitmap(seats_img).getHeight();

        if (shortSeat.equalsIgnoreCase("L")) {
            seat.type = Seat.seat_type.L;
            seat.srcRect = new Rect();
            seat.vacant = false;
            seat.seatString = shortSeat;
            if (scaleImageWidth > WIDTH_SHEET_MDPI) {
                seat.srcRect.set(
                        (int) (0f * scaleImageWidth),
                        (int) (0.2556818f * scaleImageHeight),
                        (int) (high_lavatory_right / high_seats_width * scaleImageWidth),
                        (int) (high_lavatory_bottom / high_seats_height * scaleImageHeight));
            } else {
                seat.srcRect.set(
                        (int) (0f * scaleImageWidth),
                        (int) (0.2542373f * scaleImageHeight),
                        (int) (low_lavatory_right / low_seats_width * scaleImageWidth),
                        (int) (low_lavatory_bottom / low_seats_height * scaleImageHeight));
            }
        } else if (shortSeat.equalsIgnoreCase("G")) {
            seat.type = Seat.seat_type.G;
            seat.srcRect = new Rect();
            seat.vacant = false;
            seat.seatString = shortSeat;
            if (scaleImageWidth > WIDTH_SHEET_MDPI) {
                seat.srcRect.set(
                        (int) (0.25f * scaleImageWidth),
                        (int) (0.2556818f * scaleImageHeight),
                        (int) (high_galley_right / high_seats_width * scaleImageWidth),
                        (int) (high_galley_bottom / high_seats_height * scaleImageHeight));
            } else {
                seat.srcRect.set(
                        (int) (0.25f * scaleImageWidth),
                        (int) (0.2542373f * scaleImageHeight),
                        (int) (low_galley_right / low_seats_width * scaleImageWidth),
                        (int) (low_galley_bottom / low_seats_height * scaleImageHeight));
            }
        } else if (shortSeat.equalsIgnoreCase("O")) {
            seat.type = Seat.seat_type.O;
            seat.srcRect = new Rect();
            seat.vacant = false;
            seat.seatString = shortSeat;
            if (scaleImageWidth > WIDTH_SHEET_MDPI) {
                seat.srcRect.set(
                        (int) (0.25f * scaleImageWidth),
                        (int) (0.5113636f * scaleImageHeight),
                        (int) (high_unavailable_right / high_seats_width * scaleImageWidth),
                        (int) (high_unavailable_bottom / high_seats_height * scaleImageHeight));
            } else {
                seat.srcRect.set(
                        (int) (0.25f * scaleImageWidth),
                        (int) (0.5084746f * scaleImageHeight),
                        (int) (low_unavailable_right / low_seats_width * scaleImageWidth),
                        (int) (low_unavailable_bottom / low_seats_height * scaleImageHeight));
            }
        } else if (shortSeat.equalsIgnoreCase("HS")) {
            seat.type = Seat.seat_type.HS;
            seat.srcRect = new Rect();
            seat.vacant = true;
            seat.seatString = shortSeat;
            if (scaleImageWidth > WIDTH_SHEET_MDPI) {
                // The handicap icon sits on the sheet's top row, so its top is 0 for both
                // densities.
                seat.srcRect.set(
                        (int) (0.75f * scaleImageWidth),
                        (int) (0f),
                        (int) (high_handicap_right / high_seats_width * scaleImageWidth),
                        (int) (high_handicap_bottom / high_seats_height * scaleImageHeight));
            } else {
                seat.srcRect.set(
                        (int) (0.75f * scaleImageWidth),
                        (int) (0f),
                        (int) (low_handicap_right / low_seats_width * scaleImageWidth),
                        (int) (low_handicap_bottom / low_seats_height * scaleImageHeight));
            }
        } else if (shortSeat.equalsIgnoreCase("VS")) {
            seat.type = Seat.seat_type.VS;
            seat.srcRect = new Rect();
            seat.vacant = true;
            seat.seatString = shortSeat;
            if (scaleImageWidth > WIDTH_SHEET_MDPI) {
                seat.srcRect.set(
                        (int) (0f * scaleImageWidth),
                        (int) (0.5113636f * scaleImageHeight),
                        (int) (high_available_right / high_seats_width * scaleImageWidth),
                        (int) (high_available_bottom / high_seats_height * scaleImageHeight));
            } else {
                seat.srcRect.set(
                        (int) (0f * scaleImageWidth),
                        (int) (0.5084746f * scaleImageHeight),
                        (int) (low_available_right / low_seats_width * scaleImageWidth),
                        (int) (low_available_bottom / low_seats_height * scaleImageHeight));
            }
        } else if (shortSeat.equalsIgnoreCase("None")) {
            seat.type = Seat.seat_type.None;
            seat.srcRect = new Rect();
            seat.vacant = false;
            seat.seatString = shortSeat;
            if (scaleImageWidth > WIDTH_SHEET_MDPI) {
                seat.srcRect.set(
                        (int) (0.25f * scaleImageWidth),
                        (int) (0.5113636f * scaleImageHeight),
                        (int) (high_unavailable_right / high_seats_width * scaleImageWidth),
                        (int) (high_unavailable_bottom / high_seats_height * scaleImageHeight));
            } else {
                seat.srcRect.set(
                        (int) (0.25f * scaleImageWidth),
                        (int) (0.5084746f * scaleImageHeight),
                        (int) (low_unavailable_right / low_seats_width * scaleImageWidth),
                        (int) (low_unavailable_bottom / low_seats_height * scaleImageHeight));
            }
        } else {
            seat.type = Seat.seat_type.O;
            seat.srcRect = new Rect();
            seat.vacant = false;
            seat.seatString = shortSeat;
            if (scaleImageWidth > WIDTH_SHEET_MDPI) {
                seat.srcRect.set(
                        (int) (0.25f * scaleImageWidth),
                        (int) (0.5113636f * scaleImageHeight),
                        (int) (high_unavailable_right / high_seats_width * scaleImageWidth),
                        (int) (high_unavailable_bottom / high_seats_height * scaleImageHeight));
            } else {
                seat.srcRect.set(
                        (int) (0.25f * scaleImageWidth),
                        (int) (0.5084746f * scaleImageHeight),
                        (int) (low_unavailable_right / low_seats_width * scaleImageWidth),
                        (int) (low_unavailable_bottom / low_seats_height * scaleImageHeight));
            }
        }
    }

    /**
     * Chooses the image id passed to the Seat constructor. For each code checked here, and for any
     * other code, the result is seats_img, so every seat is cut from the seat sheet.
     */
    private int determineSeatNumber(FPSeat fpSeat) {
        int returnValue = seats_img;

        if (fpSeat.getSeatCode().equalsIgnoreCase("L")) {
            returnValue = seats_img;
        } else if (fpSeat.getSeatCode().equalsIgnoreCase("G")) {
            returnValue = seats_img;
        } else if (fpSeat.getSeatCode().equalsIgnoreCase("O")) {
            returnValue = seats_img;
        } else if (fpSeat.getSeatCode().equalsIgnoreCase("H")) {
            returnValue = seats_img;
        } else if (fpSeat.getSeatCode().equalsIgnoreCase("VS")) {
            returnValue = seats_img;
        } else if (fpSeat.getSeatCode().equalsIgnoreCase("None")) {
            returnValue = seats_img;
        }

        return returnValue;
    }

    /**
     * On ACTION_UP, hit-tests every seat's collision box. The box is in the same coordinates as
     * the background bitmap, which starts at the view's origin. A tapped seat that is vacant, when
     * both the activity and the data are present, produces a PassengerSelectVO with the seat code,
     * the seat name, the travelers and one item per flight detail. That object is sent to the
     * hosting screen. All events are consumed.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            if (x > (oldX + BUFFER) && x < (oldX + BUFFER)
                    && y > (oldY + BUFFER) && y < (oldY + BUFFER)) {
                return true;
            }

            for (int row = 0; row < rows; row++) {
                for (int column = 0; column < columns; column++) {
                    if (seats[row * columns + column] != null && seats[row * columns + column].getCollisionBox().contains(x, y)
                            && seats[row * columns + column].vacant && myParent != null && mSeatMapVO != null) {
                        PassengerSelectVO passengerSelectVO = new PassengerSelectVO();
                        passengerSelectVO
                                .setSeatType(seats[row * columns + column].seatString);
                        passengerSelectVO
                                .setSeatName(seats[row * columns + column].seatName);
                        passengerSelectVO.setTravelers(travelers);
                        // One item is built per non-null flight detail. Its traveler is the one
                        // whose full name equals the detail's passenger name, case-insensitively.
                        // With a non-empty middle initial the name is "First M Last", and
                        // otherwise "First Last". If several travelers match, the last one wins.
                        for (int detailIndex = 0; detailIndex < flightDetails.size(); detailIndex++) {
                            if (flightDetails.get(detailIndex) != null) {
                                FPFlightDetail detail = flightDetails.get(detailIndex);
                                PassengerSelectItemVO passengerSelectItemVO = new PassengerSelectItemVO();
                                // Seting up traveler
                                for (Iterator<Traveler> iterTraveler = travelers.iterator(); iterTraveler != null
                                        && iterTraveler.hasNext();) {
                                    Traveler traveler = iterTraveler
                                            .next();
                                    if (traveler != null
                                            && traveler.getFirstName() != null
                                            && traveler.getLastName() != null) {

                                        if (traveler.getMiddleInitial() != null
                                                && !traveler.getMiddleInitial()
                                                        .equals("")) {
                                            if ((detail.getPaxName()
                                                    .equalsIgnoreCase(traveler
                                                            .getFirstName()
                                                            + " "
                                                            + traveler
                                                                    .getMiddleInitial()
                                                            + " "
                                                            + traveler
                                                                    .getLastName()))) {
                                                passengerSelectItemVO
                                                        .setTraveler(traveler);
                                            }
                                        } else {
                                            if ((detail.getPaxName()
                                                    .equalsIgnoreCase(traveler
                                                            .getFirstName()
                                                            + " "
                                                            + traveler
                                                                    .getLastName()))) {
                                                passengerSelectItemVO
                                                        .setTraveler(traveler);
                                            }
                                        }
                                    }
                                }
                                // Setting up seat
                                if (detail != null && detail.getSeatNo() != null) {
                                    passengerSelectItemVO.setSeat(detail
                                            .getSeatNo());

                                    passengerSelectItemVO.setStatus(1);

                                    passengerSelectVO
                                            .getPassengerSelectItems().add(
                                                    passengerSelectItemVO);
                                }
                            }
                        }
                        // Setting up the SeatMapVO
                        passengerSelectVO.setSeatMapVO(mSeatMapVO);
                        ((SeatMapScreen) this.myParent)
                                .receiveData(passengerSelectVO);
                    }
                }
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Stores the press position that ACTION_UP compares against.
            oldX = (int) event.getX();
            oldY = (int) event.getY();
        }
        return true;
    }

    /* Callback invoked when the surface dimensions change. */
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
    }

    /**
     * Repaints the whole map into the canvas that setupScreenBounds gave drawManager. It does
     * nothing before that. Paint order matters because later draws cover earlier ones: a light
     * grey fill, the nose and tail, the wings, then per row the label and every seat not typed
     * None, and finally the emergency-exit outlines on top.
     */
    private void draw() {
        if (drawManager.getCanvas() != null) {
            drawManager.getCanvas().drawARGB(255, 243, 243, 243);

            drawManager.draw(plane_nose_tail_img, plane_nose_src_rect,
                    plane_nose_rect, null);
            drawManager.draw(plane_nose_tail_img, plane_tail_src_rect,
                    plane_tail_rect, null);

            drawManager.draw(plane_right_img, null, wing_top_rect, null);
            drawManager.draw(plane_left_img, null, wing_bottom_rect, null);

            for (int row = 0; row < rows; row++) {

                // The row label is centred over the row's column-0 seat at the shared rowY
                // baseline, so all labels sit on one line above the band.
                if (seats[row * columns + 0] != null) {
                    drawManager.drawText(
                            ""
                                    + rowNames[row],
                            seats[row * columns + 0].getCollisionBox().centerX(),
                            rowY, rowTextFont);
                }

                for (int column = 0; column < columns; column++) {
                    if (seats[row * columns + column] != null && seats[row * columns + column].type != Seat.seat_type.None) {
                        seats[row * columns + column].draw(drawManager);
                    }
                }
            }

            for (int row = 0; row < rows; row++) {
                // Outlines an exit row, starting from column 0, the lowest seat in the band. It
                // draws a sign strip one third of a box tall just above the seat and a thin stripe
                // along the seat's top edge. It then walks to higher columns, giving each seat
                // thin left and right stripes, until it reaches a belowAisle seat or the end of
                // the row.
                if (seats[row * columns + 0] != null && seats[row * columns + 0].emergencyExitSeat) {

                    exitRect.set(seats[row * columns + 0].getCollisionBox().left,
                            seats[row * columns + 0].getCollisionBox().top
                                    - seats[row * columns + 0].getCollisionBox()
                                            .height() / EXIT_RECT_HEIGHT,
                            seats[row * columns + 0].getCollisionBox().right,
                            seats[row * columns + 0].getCollisionBox().top);
                    drawManager.draw(exit_sign_img, null, exitRect, null);

                    exitRect.set(
                            seats[row * columns + 0].getCollisionBox().left,
                            seats[row * columns + 0].getCollisionBox().top,
                            seats[row * columns + 0].getCollisionBox().right,
                            seats[row * columns + 0].getCollisionBox().top
                                    + seats[row * columns + 0].getCollisionBox()
                                            .height() / EXIT_RECT_RATIO);
                    drawManager.draw(exit_horizontal_img, null, exitRect, null);

                    int column = 0;
                    while (column < columns && seats[row * columns + column] != null
                            && !seats[row * columns + column].belowAisle) {
                        exitRect.set(
                                seats[row * columns + column].getCollisionBox().left,
                                seats[row * columns + column].getCollisionBox().top,
                                seats[row * columns + column].getCollisionBox().left
                                        + seats[row * columns + column]
                                                .getCollisionBox().width()
                                        / EXIT_RECT_RATIO,
                                seats[row * columns + column].getCollisionBox().bottom);
                        drawManager.draw(exit_vertical_img, null, exitRect,
                                null);

                        exitRect.set(
                                seats[row * columns + column].getCollisionBox().right
                                        - seats[row * columns + column]
                                                .getCollisionBox().width()
                                        / EXIT_RECT_RATIO,
                                seats[row * columns + column].getCollisionBox().top,
                                seats[row * columns + column].getCollisionBox().right,
                                seats[row * columns + column].getCollisionBox().bottom);
                        drawManager.draw(exit_vertical_img, null, exitRect,
                                null);
                        column++;
                    }

                    // When the walk ran off the end, column is clamped to columns - 1, so the
                    // closing stripe uses the seat at columns - 2. With 6 columns and no
                    // belowAisle seat, the walk ends at 6 and the stripe lands on column 4.
                    if (column > columns - 1) {
                        column = columns - 1;
                    }

                    exitRect.set(
                            seats[row * columns + column - 1].getCollisionBox().left,
                            seats[row * columns + column - 1].getCollisionBox().bottom
                                    - seats[row * columns + column - 1]
                                            .getCollisionBox().height()
                                    / EXIT_RECT_RATIO,
                            seats[row * columns + column - 1].getCollisionBox().right,
                            seats[row * columns + column - 1].getCollisionBox().bottom);
                    drawManager.draw(exit_horizontal_img, null, exitRect, null);
                }
            }

            for (int row = 0; row < rows; row++) {
                // Mirror of the pass above for the last column, the top seat in the band. It
                // places the sign strip just below that seat and a stripe along its bottom edge,
                // then walks to lower columns until it reaches a belowAisle seat.
                if (seats[row * columns + columns - 1] != null && seats[row * columns + columns - 1].emergencyExitSeat) {

                    exitRect.set(
                            seats[row * columns + columns - 1].getCollisionBox().left,
                            seats[row * columns + columns - 1].getCollisionBox().bottom,
                            seats[row * columns + columns - 1].getCollisionBox().right,
                            seats[row * columns + columns - 1].getCollisionBox().bottom
                                    + seats[row * columns + columns - 1]
                                            .getCollisionBox().height()
                                    / EXIT_RECT_HEIGHT);
                    drawManager.draw(exit_sign_img, null, exitRect, null);

                    exitRect.set(
                            seats[row * columns + columns - 1].getCollisionBox().left,
                            seats[row * columns + columns - 1].getCollisionBox().bottom
                                    - seats[row * columns + columns - 1]
                                            .getCollisionBox().height()
                                    / EXIT_RECT_RATIO,
                            seats[row * columns + columns - 1].getCollisionBox().right,
                            seats[row * columns + columns - 1].getCollisionBox().bottom);
                    drawManager.draw(exit_horizontal_img, null, exitRect, null);

                    int column = columns - 1;
                    while (column >= 0 && seats[row * columns + column] != null
                            && !seats[row * columns + column].belowAisle) {
                        exitRect.set(
                                seats[row * columns + column].getCollisionBox().left,
                                seats[row * columns + column].getCollisionBox().top,
                                seats[row * columns + column].getCollisionBox().left
                                        + seats[row * columns + column]
                                                .getCollisionBox().width()
                                        / EXIT_RECT_RATIO,
                                seats[row * columns + column].getCollisionBox().bottom);
                        drawManager.draw(exit_vertical_img, null, exitRect,
                                null);

                        exitRect.set(
                                seats[row * columns + column].getCollisionBox().right
                                        - seats[row * columns + column]
                                                .getCollisionBox().width()
                                        / EXIT_RECT_RATIO,
                                seats[row * columns + column].getCollisionBox().top,
                                seats[row * columns + column].getCollisionBox().right,
                                seats[row * columns + column].getCollisionBox().bottom);
                        drawManager.draw(exit_vertical_img, null, exitRect,
                                null);

                        column--;
                    }
                    // Steps back onto a real seat when the walk ran past column 0 or stopped at a
                    // null slot. The closing stripes are then drawn around the seat where the walk
                    // stopped.
                    if (column < 0 || seats[row * columns + column] == null) {
                        column++;
                    }

                    exitRect.set(
                            seats[row * columns + column].getCollisionBox().left,
                            seats[row * columns + column].getCollisionBox().top,
                            seats[row * columns + column].getCollisionBox().left
                                    + seats[row * columns + column].getCollisionBox().width()
                                    / EXIT_RECT_RATIO,
                            seats[row * columns + column].getCollisionBox().bottom);
                    drawManager.draw(exit_vertical_img, null, exitRect, null);

                    exitRect.set(
                            seats[row * columns + column].getCollisionBox().right
                                    - seats[row * columns + column].getCollisionBox()
                                            .width() / EXIT_RECT_RATIO,
                            seats[row * columns + column].getCollisionBox().top,
                            seats[row * columns + column].getCollisionBox().right,
                            seats[row * columns + column].getCollisionBox().bottom);
                    drawManager.draw(exit_vertical_img, null, exitRect, null);

                    exitRect.set(
                            seats[row * columns + column].getCollisionBox().left,
                            seats[row * columns + column].getCollisionBox().top
                                    - seats[row * columns + column].getCollisionBox()
                                            .height() / EXIT_RECT_RATIO,
                            seats[row * columns + column].getCollisionBox().right,
                            seats[row * columns + column].getCollisionBox().top);
                    drawManager.draw(exit_horizontal_img, null, exitRect, null);
                }
            }

        }
    }

    /**
     * Hands drawManager the bitmaps in a fixed order. The image-id constants match their positions
     * in this list, with the background at position 0, which no constant here refers to.
     */
    protected void loadGraphics() {
        LinkedList<Integer> graphicsList = new LinkedList<Integer>();
        graphicsList.add(R.drawable.background);
        graphicsList.add(R.drawable.seatmap_plane_nose_tail);
        graphicsList.add(R.drawable.seatmap_plane_left);
        graphicsList.add(R.drawable.seatmap_plane_right);
        graphicsList.add(R.drawable.seatmap_seat_sheet);
        graphicsList.add(R.drawable.seatmap_exit);
        graphicsList.add(R.drawable.seatmap_exit_1);
        graphicsList.add(R.drawable.seatmap_exit_2);
        drawManager.loadArray(graphicsList);
    }

    @Override
    protected void onDraw(Canvas c) {
        // Nothing extra is drawn here. The map shows through the background drawable set in
        // setupScreenBounds.
        super.onDraw(c);
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only signals the loop to end; it does not wait for the thread to finish.
        if (mThread.isAlive()) {
            mThread.setRunning(false);
        }

    }

    public void surfaceCreated(SurfaceHolder holder) {
        // A Thread can be started only once. If this one has already run and ended, start() throws
        // IllegalThreadStateException, and the empty catch absorbs it.
        try {
            if (!mThread.isAlive()) {
                mThread.setRunning(true);
                mThread.start();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Switches between the two label views by horizontal scroll. The scroll offset comes from the
     * grandparent view. Below columnsX - COLUMN_OFFSET * containerHeight (246 - 40 = 206 px at
     * 800) the static labels show; past it the other label view shows instead. columnsX and
     * containerHeight must already be set by setupScreenBounds.
     */
    public void onScroll() {
        View parent = (View) getParent().getParent();

        int scrollX = parent.getScrollX();

        if (scrollX < columnsX - COLUMN_OFFSET * containerHeight) {
            staticColumnView.setVisibility(View.VISIBLE);
            columnView.setVisibility(View.INVISIBLE);
        } else {
            staticColumnView.setVisibility(View.INVISIBLE);
            columnView.setVisibility(View.VISIBLE);
        }
    }

}
