/*
 * Tests lock and allocation state on SpaceTimeRequestNode wrappers around requests from a live
 * session. The session comes from a StmFixture that is opened fresh before each test and closed
 * after it. Each test wraps a named request, changes it, checks the flags and disposes the
 * wrapper. The room-lock test runs on the Swing thread and waits, because the lock only shows on
 * the node after the backend reports it back.
 */
package edu.cmu.cs.radar.rhai.spacetime;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SpaceTimeRequestNodeTest
{
	private StmFixture _stm;

	@Before
	public void open() throws Exception
	{
		_stm = new StmFixture();
	}

	@After
	public void close()
	{
		_stm.close();
	}

	/** From the adapter's request list, whose nodes follow the backend's changes. */
	private SpaceTimeRequestNode request(String name)
	{
		// This is a linear search by name. A missing name fails the test instead of returning
		// null.
		for (SpaceTimeNode node : _stm.session.getDataAdapter().getRequests()) {
			if (node.getName().equals(name)) {
				return new SpaceTimeRequestNode(node);
			}
		}
		throw new AssertionError("no request " + name);
	}

	@Test
	public void unlockingTheStartTimeReleasesTheLock()
	{
		SpaceTimeRequestNode lunch = request("lunch");
		// Locking the start time alone counts as locked. Unlocking it with no other lock leaves
		// the node unlocked but still assigned.
		lunch.setLockedToStartTime(true);
		assertTrue(lunch.isLocked());
		assertTrue(lunch.isLockedToStartTime());
		lunch.setLockedToStartTime(false);
		assertFalse(lunch.isLockedToStartTime());
		assertFalse(lunch.isLocked());
		assertTrue(lunch.isAssigned());
		lunch.dispose();
	}

	@Test
	public void unlockingTheStartTimeKeepsARoomLock() throws Exception
	{
		SpaceTimeRequestNode lunch = StmFixture.onEdt(() -> request("lunch"));
		StmFixture.onEdt(() -> {
			// The room is locked at the current start and duration, so only the lock changes.
			lunch.lock("WEH5409", lunch.getStart(), lunch.getDuration());
			return null;
		});
		// the node sees its new fixTo edge once the backend's change has arrived
		StmFixture.await("the room lock", () -> lunch.isLockedToRoom());
		StmFixture.onEdt(() -> {
			lunch.setLockedToStartTime(false);
			assertFalse(lunch.isLockedToStartTime());
			assertTrue(lunch.isLocked());
			lunch.dispose();
			return null;
		});
	}

	@Test
	public void removedAllocationIsARejection()
	{
		SpaceTimeRequestNode keynote = request("keynote");
		assertTrue(keynote.isAssigned());
		assertFalse(keynote.isRejected());
		// Per the assertions around it, removing the allocation turns an assigned request into a
		// rejected one.
		keynote.removeAllocation();
		assertFalse(keynote.isAssigned());
		assertTrue(keynote.isRejected());
		keynote.dispose();
	}
}
