package ixroza;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

/* 
 * Record store "LAK":
 *   record 1 : sound flag
 *   record 2 : effects flag
 *   record 3 : high scores, player names, application state and match state
*/

public final class SaveManager
{

 // data to write and read from rms
 
 // sound data locals
 private boolean soundOff;
 private boolean effectsOff;

 // game data locals ( higscore )
 private int []   highScores = new int[5];
 private String []playerNames = new String[5];

 //paused location applications
 public boolean paused;  
 //exited
 public boolean destroyed;

 /**
  * True when the store holds fewer than three records. Writes then append instead of replacing.
  */
 private boolean newStore;


 
	private Skelton midlet;

 // CTOR

 public SaveManager(Skelton midlet)
 {
      
  this.midlet = midlet;
  System.out.println("game---- "+midlet.gameScreen);
 }

 // DUMP LOCAL MEMBER DATA A byte array format which can be written to record store
 private byte[] toBytes()
 {
  // Field order here must match loadAll exactly, since the stream holds no field names: five ints,
  // five UTF names, two booleans, then twenty gameScreen ints. writeUTF needs every player name to
  // be non-null.
  ByteArrayOutputStream baos = null;
  DataOutputStream dos = null;

  try
  {
   baos = new ByteArrayOutputStream();
   dos = new DataOutputStream(baos);

   // highscore array
   for (int i=0; i<5; i++)
    dos.writeInt(highScores[i]);

   // player names array
   for (int i=0; i<5; i++)
    dos.writeUTF(playerNames[i]);

   // application state paused/resumed
   dos.writeBoolean(paused);

   // application state exited/not exited
   dos.writeBoolean(destroyed);

  

   //batsmanX   batsman position 
   dos.writeInt(midlet.gameScreen.batsmanX);
   
   //batsmanY 
   dos.writeInt(midlet.gameScreen.batsmanY);
   
   //shotX
   dos.writeInt(midlet.gameScreen.shotX);
   
   //shotY 
   dos.writeInt(midlet.gameScreen.shotY);
   
   //targetX  pointer cross 
   dos.writeInt(midlet.gameScreen.targetX);
   
   //taergetY  
   dos.writeInt(midlet.gameScreen.targetY);
   
   //bowlerAnchorX   bowler position
   dos.writeInt(midlet.gameScreen.bowlerAnchorX);
   
   //bowlerAnchorY  
   dos.writeInt(midlet.gameScreen.bowlerAnchorY);
   
   //ballX    ball pos
   dos.writeInt(midlet.gameScreen.ballX);
   
   //ballY 
   dos.writeInt(midlet.gameScreen.ballY);
   
   //runs               TOTAL RUNS
   dos.writeInt(midlet.gameScreen.runs);
   
   //wicketsLeft including both  INNINGS
   dos.writeInt(midlet.gameScreen.wicketsLeft);
   
   // ballsInOver  itself
   dos.writeInt(midlet.gameScreen.ballsInOver);
   
   //overs
   dos.writeInt(midlet.gameScreen.overs);
   
   //target score for chesing in second innings
   dos.writeInt(midlet.gameScreen.targetScore);
   
   //shotKind
   dos.writeInt(midlet.gameScreen.shotKind);
   
   //extraRuns  from wides and nobal
   dos.writeInt(midlet.gameScreen.extraRuns);
   
   //teamChoice
   dos.writeInt(midlet.gameScreen.teamChoice);
   

   //inningsNumber
   dos.writeInt(midlet.gameScreen.inningsNumber);
   
   //batingMode
   dos.writeInt(midlet.gameScreen.battingMode);
   
  }
  catch(Exception ex)
  {
   System.out.println("compdb  "+ex+"compreess to byte");
  }
  finally
  {
   try { dos.close(); } catch(Exception e) {}
   try { baos.close(); } catch(Exception e) { System.out.println("compdb  "+ e); }
  }

  // After an exception, this returns whatever bytes were written before it.
  return baos.toByteArray();

 }


 // WRITES TO SPECIFIED RECORD OF THE STORE DIRECTLY

 private void writeRecord(RecordStore rs, byte []userData, int recId)
 {
  try
  {
   // addRecord ignores recId. A fresh store numbers records 1, 2, 3 in the order saveAll writes
   // them, which is what the ids assume.
   if (newStore)
    rs.addRecord(userData, 0, userData.length);
	
   else
    rs.setRecord(recId, userData, 0, userData.length);
  }
  catch(RecordStoreNotFoundException e)
  {
   System.out.println("Ex1 in insertData for id="+recId);
  }
  catch(Exception e)
  {
   System.out.println("Ex2 in insertData for id="+recId);
  }
 }


 // SAVE
 public final void saveAll()
 {
  try
  {
   // retrieve the record store
   RecordStore rs = RecordStore.openRecordStore("LAK", true);
   int recCount = rs.getNumRecords();
   if (recCount < 3) newStore = true;
   else newStore = false;

   // Flag records are one byte: 1 means on, any other value means off. The same array is reused
   // for both writes.
   byte[] record = new byte[1];

   // Put Sound Flag into the record store
   if (!soundOff) record[0] = 1;
   else record[0] = 0;
   writeRecord(rs, record, 1);

   // Put Fx Flag into the record store
   if (!effectsOff) record[0] = 1;
   else record[0] = 0;
   writeRecord(rs, record, 2);

   // Put game specific data
   writeRecord(rs, this.toBytes(), 3);

   // Any failure in this method is swallowed, so a save can fail without notice.
   rs.closeRecordStore();
   rs = null;

  }
  catch (Exception ex)
  {
  }
 }


 // LOAD
 public final void loadAll()
 {
  RecordStore rs;

  try
  {
   rs = RecordStore.openRecordStore("LAK", true);
   int recCount = rs.getNumRecords();

   // Fewer than three records counts as no save. Defaults are set and saveAll writes all three
   // records. That save reads gameScreen, which therefore must already exist.
   if (recCount < 3)
   {
    rs.closeRecordStore();
    rs = null;

    destroyed = true;
    paused = false;


    // init non-class like elements
    highScores[0] = 0;
    highScores[1] = 0;
    highScores[2] = 0;
    highScores[3] = 0;
    highScores[4] = 0;
    

    // "****" keeps every name non-null, as writeUTF requires.
    playerNames[0] = "****";
    playerNames[1] = "****";
    playerNames[2] = "****";
    playerNames[3] = "****";
    playerNames[4] = "****";

    soundOff = false;
    effectsOff = false;

    // create record store fresh
    this.saveAll();  
   }

   else
   {

    // Load Sound Flags
    byte []record = rs.getRecord(1);
    // Only the byte 1 means sound on; anything else reads as off.
    if (record[0] == 1) soundOff = false;
    else soundOff = true;

    record = rs.getRecord(2);
    if (record[0] == 1) effectsOff = false;
    else effectsOff = true;

    // Load game specific data
    DataInputStream dis = null;
    record = rs.getRecord(3);

    try
    {
     // Reads in the same order toBytes writes. A short record stops partway: fields read before
     // the failure keep their new values and the rest keep their old ones.
     dis = new DataInputStream(new ByteArrayInputStream(record));

     // highscore
     for (int i=0; i<5; i++)
      this.highScores[i] = dis.readInt();

     // playerNames
     for (int i=0; i<5; i++)
      this.playerNames[i] = dis.readUTF();

     // Application state: paused
     paused =  dis.readBoolean();

     // Application state:destroyed
     destroyed =  dis.readBoolean();

      
  //batsmanX   batsman position 
   midlet.gameScreen.batsmanX=dis.readInt();
   
   //batsmanY 
   midlet.gameScreen.batsmanY=dis.readInt();
   
   //shotX
   midlet.gameScreen.shotX=dis.readInt();
   
   //shotY 
   midlet.gameScreen.shotY=dis.readInt();
   
   //targetX  pointer cross 
   midlet.gameScreen.targetX=dis.readInt();
   
   //taergetY  
   midlet.gameScreen.targetY=dis.readInt();
   
   //bowlerAnchorX   bowler position
   midlet.gameScreen.bowlerAnchorX=dis.readInt();
   
   //bowlerAnchorY  
   midlet.gameScreen.bowlerAnchorY=dis.readInt();
   
   //ballX    ball pos
   midlet.gameScreen.ballX=dis.readInt();
   
   //ballY 
   midlet.gameScreen.ballY=dis.readInt();
   
   //runs               TOTAL RUNS
   midlet.gameScreen.runs=dis.readInt();
   
   //wicketsLeft including both  INNINGS
   midlet.gameScreen.wicketsLeft=dis.readInt();
   
   // ballsInOver  itself
   midlet.gameScreen.ballsInOver=dis.readInt();
   
   //overs
   midlet.gameScreen.overs=dis.readInt();
   
   //target score for chesing in second innings
   midlet.gameScreen.targetScore=dis.readInt();
   
   //shotKind
   midlet.gameScreen.shotKind=dis.readInt();
   
   //extraRuns  from wides and nobal
   midlet.gameScreen.extraRuns=dis.readInt();
   
   //teamChoice
   midlet.gameScreen.teamChoice=dis.readInt();
   

   //inningsNumber
   midlet.gameScreen.inningsNumber=dis.readInt();
   
   //batingMode
   midlet.gameScreen.battingMode=dis.readInt();
   
   
    }
    catch(Exception ex)
    {
     System.out.println("ex in expand to var"+ex);
    }
    finally
    {
     try { dis.close(); } catch (Exception ex) { }
    }

    rs.closeRecordStore();
    rs = null;
   }
	}
  catch (Exception ex)
  {
  }
 }
}
