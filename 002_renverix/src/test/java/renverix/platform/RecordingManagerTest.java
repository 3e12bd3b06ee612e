package renverix.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

public class RecordingManagerTest
{
	@Test
	public void aRecordingIsReplayedMoveByMoveAndUndone() throws EmptyRecorderException
	{
		RecordingManager recording = new RecordingManager(null);
		recording.addMovement(12, 3, 0, 5, 1, 2, 10, 0);
		recording.addMovement(1, 4, 2, 0, 3, 1, 25, 1);
		recording.addMovement(7, 1, 1, 2, 1, 3, 30, 0);

		assertEquals(3, recording.getNbrMovements());
		assertEquals(Arrays.asList(12, 3, 0, 5, 1, 2, 10, 0), recording.getMovement(1));
		assertEquals(Arrays.asList(7, 1, 1, 2, 1, 3, 30, 0), recording.getMovement(3));
		assertTrue(recording.toStringFormated().startsWith("MOVEMENT: 1 [12, Hearts] From [0,5] To [1,2] Score :10"));

		recording.deleteLatestMovement();
		assertEquals(2, recording.getNbrMovements());
		assertEquals(16, recording.getAllMovements().size());
	}

	@Test
	public void anEmptyRecordingHasNothingToReplayOrUndo()
	{
		RecordingManager recording = new RecordingManager(null);
		recording.addMovement(12, 3, 0, 5, 1, 2, 10, 0);
		recording.clear();
		try
		{
			recording.getAllMovements();
			fail();
		}
		catch (EmptyRecorderException expected)
		{
		}
		try
		{
			recording.deleteLatestMovement();
			fail();
		}
		catch (EmptyRecorderException expected)
		{
		}
	}
}
