package renverix.platform;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

/**
 * Provides an interface for playing sounds using SoundPool and MediaPlayer.<br>
 * <br>Includes functionality to:<br>
 * =============================<br>
 * <br>
 * -Disable/Enable Sounds (static sounds only)<br>
 * -Load an array of sound resources<br>
 * -playMusic: start<br>
 * -stopMusic: stop<br>
 * -unload, stop and set the volume of loaded sounds by index<br>
 */
// ***********************************************************************
public class SoundManager
// ***********************************************************************
{
	// **********************
	// Data
	// **********************
 	
	// Constants
	/**
	 * The number of streams allowed to be used at the same time on playSound.
	 */
    private static final int STREAM_NUMBER = 4;
	
	// Instance
	/**
	 * The SoundPool for playing/managing sounds.
	 */
    private SoundPool soundPool;
    /**
     * enabled only decides whether init() builds a pool. soundOn gates playSound, playMusic and
     * stopMusic.
     */
    private boolean enabled = true;
    private Context context;
    public boolean soundOn = true;
    	
	/**
	 * The MediaPlayer for playing/managing music.
	 */
    private MediaPlayer mp;
	/**
	 * An array to cross index the int soundID for playing/pausing sounds.
	 */
    private int[] soundArray;
	/**
	 * The streamID last returned by playSound for each index, for stopping/setting volume.
	 */
    private int[] streamArray;

	// **********************
	// Construct
	// **********************

    /**
     * @param context The application context used to play sounds with
     */
    public SoundManager(Context context) 
	{
		//construct the sounds from the new sound pool
		this.soundPool = new SoundPool(STREAM_NUMBER,
									   AudioManager.STREAM_MUSIC,
									   100);
		
		this.context = context;
	}

    /**
     * Same as init().
     */
    public void reInit()
	{
		init();
	}
	
    /**
     * Creates a new SoundPool if sounds are enabled.
     */
    public void init()
	{
    	// Sounds loaded earlier belong to the previous pool, so loadArray must run again after
    	// this. After release(), call init() or reInit() before loading or controlling sounds.
    	if (enabled) soundPool = new SoundPool(STREAM_NUMBER,
    	                                       AudioManager.STREAM_MUSIC,
				                               0);	
	}
	
    /**
     * Release the players and free up memory
     */
	public void release() 
	{
	    if (soundPool != null)
	    {
			soundPool.release();
			soundPool = null;
	    }
	    if (mp != null)
	    {
	    	mp.release();
	    	mp = null;
	    }
	    
	    // System.gc() is only a request to the runtime.
	    System.gc();
	}
	
	

	// **********************
	// Public
	// **********************

	/** Play a given sound in the soundID array, optionally setting
     * looping.
     * @param index index of the sound in the sounds array.
     * @param loop the greater the number, the more the sound is looped.
     * @return Returns the <em>streamID</em> when the call worked, 0 under all other circumstances
     */
	public int playSound(int index, int loop)
	{				
		if (soundOn && soundPool != null)
		{
			// index is the position in the array last given to loadArray. A loop of 0 plays once
			// and -1 loops forever. The result is 0 when the play fails.
			int streamID = soundPool.play(
						soundArray[index], 
						1f, 1f, 
						1, loop, 1f);
			streamArray[index] = streamID;
			return streamID;
		}
		else return 0;
	}
	
	/** Play mp if sound is on and mp is not null
	 * @return returns 0 if sound is off or mp is null, 1 otherwise.
	 */
	public int playMusic() 
	{
		if (soundOn && mp != null)
		{
			mp.start();
			return 1;
		}
		else return 0; 
	}
	
	/** Stop mp if sound is on and mp is not null
	 * @return returns 0 if sound is off or mp is null, 1 otherwise.
	 */
	public int stopMusic() 
	{
		if (soundOn && mp != null)
		{
			// A stopped MediaPlayer must be prepared again before start(); loadMusic supplies a
			// fresh, prepared player.
			mp.stop();
			return 1;
		}
		else return 0; 
	}
	
	public void setEnabled(boolean enable)
	{
		enabled = enable;
	}
	
    /**
     * Loads the specified array of sounds into the Sound Pool. 
     * It is optional to unload unused sounds.
     * @param soundIds The array of sounds to be loaded into.  ID of sound = [i]
     * @return returns 1.
     */
	public int loadArray(int[] soundIds)
	{
		// Replaces the whole index table, so indexes from an earlier loadArray no longer apply.
		// SoundPool loads in the background, so a play right after loading may produce no sound.
		soundArray = new int[soundIds.length];  //need same array size
		streamArray = new int[soundIds.length];
		
		for (int i = 0; i < soundArray.length; i++)
	        soundArray[i] = soundPool.load(context, 
	        							   soundIds[i], 
	        							   1);
	    
	    return 1;		
	}

	/**
	 * Loads the default sound player with music.<br>
	 * @param musicId The resource id of the music to load.<br>
	 * Example: R.raw.song_name
	 * @return Returns 0 if unable to create the new music, 1 otherwise
	 */
	public int loadMusic(int musicId)
	{
		// create a mediaplayer to play the sound
		if (mp != null) mp.release();
		mp = MediaPlayer.create(context, musicId);
	    		
		// create returns null when the resource cannot be opened; mp then stays null, and
		// playMusic, stopMusic and setMusicLooping do nothing.
		if (mp == null) return 0;
		else return 1;
	}
	
	/**If music is loaded, then set whether it loops
	 * 
	 * @param loop
	 * @return Returns 1 if music is loaded, 0 otherwise
	 */
	public int setMusicLooping(boolean loop)
	{
		if (mp != null)
		{
			mp.setLooping(loop);
			return 1;
		}
		else return 0;
	}
	
    /**
     * Frees the memory space taken up by soundID.
     * Returns 1.
     */
    public int unloadSound(int soundID)
	{
		soundPool.unload(soundArray[soundID]);
		return 1;
	}

    /**
     * Sets the volume of the soundID from 0.0 to 1.0
     */
    public void setVolume(int soundID, float volume)
	{
		soundPool.setVolume(streamArray[soundID], 
				            volume, volume);
	}

	/**
	 * Stops the sound specified by soundID.
	 */
    public void stopSound(int soundID) 
	{
		soundPool.stop(streamArray[soundID]);
	}

    /**
     * Releases the players, same as release().
	 */
    public void clear() 
	{
		release();
	}
}
