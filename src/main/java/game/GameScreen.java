/*
 * A full-screen canvas that acts as a state machine for the game's screens, with the int state
 * choosing what paint draws and how keyPressed reacts. The constructor starts in the loading state
 * and schedules a repeating timer task, so painting and frame counters advance on every tick. Key
 * handlers and the public helpers move between screens by setting state and swapping the images
 * held in renderer and background. The game session, renderer and resources are shared with the
 * engine, and levelScore is a static value that several methods overwrite.
 */
package game;

import com.nokia.mid.ui.FullCanvas;

import engine.GameSession;
import engine.Renderer;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import platform.Resources;

public final class GameScreen extends FullCanvas{

    public GameMIDlet midlet;    
    public int state;//Elements of state
    /*-11 :Sound prompt screen
     *-4 :Overlay screen
     *-3 :Blank screen
     *-1 :Loading screen
     *0 :Intro screen
     *1 :Scene screen
     *3 :Game play
     *8 :Background only
     *10 :Country selection screen
     *11 :Game score screen
     *12 :Waiting screen
    */
    int frameCounter;	
    
    /**
     * Static, so it is shared by every instance; startGame and resetToMenu set it to 0, the score
     * paths copy session.score into it, and showHelpPage overwrites it with its lastState
     * argument.
     */
    public static int levelScore;
    Scene scene;	
    Image background;
    SoundManager scoreKeeper;
    SoftKeys overlay;
    MenuScreen menu;
    public Resources resources;
    private HudScreen hud;
    GameSession session;
    Renderer renderer;
    /**
     * Only ever assigned false here, in startGame.
     */
    boolean running;         
    /**
     * Guards the waiting screen so its TransitionTask is started once; only the fire handler in
     * state -4 sets it back to false.
     */
    private boolean threadStarted;
    private TickTask tickTask;
    /**
     * The session and renderer are wired to each other and to this canvas before the first tick,
     * so the loading screen can draw renderer.image straight away.
     */
    public GameScreen(GameMIDlet midlet, Resources r){
        this.midlet=midlet;
        resources = r;
        session = new GameSession();
        session.resources=this.resources;	
        renderer = new Renderer(session);	
        session.setRenderer(renderer);
        session.setCanvas(this);
        state =-1;
        renderer.image=Resources.loadImage("/loading");
        tickTask = new TickTask(this,this);
        Timer timer = new Timer();
        // The first tick comes after 1 ms and then one every 60 ms on a new Timer thread; neither
        // the timer nor tickTask is kept for cancelling.
        timer.schedule(tickTask, 1, 60);
    }

	/**
	 * Resets the per-level counters and the static levelScore; the HUD is built once and reset on
	 * later calls, and clearing background and textLines lets those images and strings be
	 * collected during play.
	 */
	public final void startGame(){			
        frameCounter=0;
        state=3;
        running=false;
        levelScore=0;
        if(hud==null){
            hud=new HudScreen(this);
        }else{
            hud.reset();
        }		
        background=null;	
        renderer.textLines=null;
    }
    public final void releaseResources(){		
        scoreKeeper=null;
        menu=null;
        System.gc();        
    }

    /**
     * Every state except gameplay first clears a 320x320 area to black; gameplay leaves the
     * clearing to the HUD.
     */
    public final void paint(Graphics g) {                
        if(state!=3){
            g.setColor(0x000000);
            g.fillRect(0,0,320,320);				
        }
        switch(state){
        case 0:
                g.drawImage(renderer.image,0,0,Graphics.TOP|Graphics.LEFT); 
                break;
        case 1:
                scene.paint(g);
                break;
        case 3:
                // Each repaint both draws the HUD and advances it, so game speed follows the
                // timer's paint rate.
                hud.paint(g);//Primary game loop
                hud.update();
                break;
        // Java allows default before later cases; any state without a case, such as -10, draws
        // only the black clear.
        default:
                break;
        case 8:
                drawBackground(g);				
                break;
        case 10:            
                drawBackground(g);
                TextRenderer.drawCenter(g,"MAMLAKATNI TANLANG",Resources.screenWidth/2,85,Resources.textFont);
                // a row of 15 letters; past the 15th the row scrolls and keeps the selection last
                for(int i=0;i<15;i++){
                    // While letterIndex is below 15 the row is fixed and the chosen letter is
                    // drawn 2 pixels higher; the 15 slots sit every 10 pixels from 75 left of
                    // centre to 65 right of it.
                    if(menu.letterIndex<15){
                        if(i==menu.letterIndex){
                            TextRenderer.drawCenter(g,menu.letters[i],Resources.screenWidth/2-75+i*10,98,menu.highlightFont);
                        }else{
                            TextRenderer.drawCenter(g,menu.letters[i],Resources.screenWidth/2-75+i*10,100,Resources.textFont);
                        }
                    }else if(i==14){
                        // Once letterIndex reaches 15 the row shifts by letterIndex-14, so slot 14
                        // shows the selected letter in the highlight font at the normal height;
                        // for letterIndex 20, slot 0 shows letters[6] and slot 14 shows
                        // letters[20].
                        TextRenderer.drawCenter(g,menu.letters[i+(menu.letterIndex-14)],Resources.screenWidth/2-75+i*10,100,menu.highlightFont);
                    }else{
                        TextRenderer.drawCenter(g,menu.letters[i+(menu.letterIndex-14)],Resources.screenWidth/2-75+i*10,100,Resources.textFont);
                    }
                }
                // Lists the countries for the current letter 10 pixels apart from y 117, with the
                // one at countryIndex raised 2 pixels.
                for(int i=0;i<menu.countries[menu.letterIndex].length;i++){
                    if(i==menu.countryIndex){
                        TextRenderer.drawCenter(g,menu.countries[menu.letterIndex][i],Resources.screenWidth/2,117+i*10-2,menu.highlightFont);
                    }else{
                        TextRenderer.drawCenter(g,menu.countries[menu.letterIndex][i],Resources.screenWidth/2,117+i*10,Resources.textFont);
                    }
                }
                break;

        case 11:
                g.setColor(0x000000);
                g.fillRect(0,0,Resources.screenWidth,Resources.screenHeight);
                drawBackground(g);
                g.drawImage(renderer.image,Resources.screenWidth/2,Resources.screenHeight/2-20,Graphics.BOTTOM|Graphics.HCENTER);
                renderer.drawNumber(g,renderer.digitImages,Resources.screenWidth/2,Resources.screenHeight/2,session.score,6,0,false);
                // The left soft key label depends on whether a score was made; keyPressed state 11
                // makes the same test (score above 0) to pick the action.
                if(session.score!=0){
                    drawSoftKeys("QO'SHISH(*)", "MENYU(#)", g);}
                else{
                    drawSoftKeys("TAKROR(*)", "MENYU(#)", g);
                }
                break;
        case -1:
                g.setColor(0xFFFFFF);
                g.fillRect(0,0,Resources.screenWidth,Resources.screenHeight);
                g.drawImage(renderer.image,Resources.screenWidth/2, Resources.screenHeight/2, Graphics.HCENTER | Graphics.VCENTER);
                // frameCounter rises by one per paint and the two checks below change the step:
                // traced, values 11 to 14 step by 2, 15 to 60 by 1, 61 to 90 by 2 and 91 to 105 by
                // 1, so the bar fills in uneven bursts.
                frameCounter++;
                // The bar is drawn only for counts 5 to 105, so its width frameCounter-5 runs from
                // 0 to 100 and matches the 100-pixel outline.
                if(frameCounter<=105&&frameCounter>=5){
                    if(frameCounter>10 && frameCounter<=90){
                        frameCounter++;		
                    }
                    if(frameCounter>15 && frameCounter<=60){
                        frameCounter--;
                    }
                    g.setColor(0xFF0000);			
                    g.fillRect((Resources.screenWidth-100)/2, Resources.screenHeight-20, frameCounter-5, 6);
                    g.setColor(0x000000);
                    g.drawRect((Resources.screenWidth-100)/2, Resources.screenHeight-20, 100, 6);
                }
                // The step pattern above reaches 106 exactly (61, 63 … 89, then 91, 92 … 106), so
                // the switch to the sound prompt is not skipped.
                if(frameCounter==106){
                    renderer.image=null;
                    renderer.image=Resources.loadImage("/sound");
                    state=-11;               
                }
                break;

        case -11:
                g.setColor(0xFFFFFF);
                g.fillRect(0,0,Resources.screenWidth,Resources.screenHeight);
                g.drawImage(renderer.image, Resources.screenWidth/2, Resources.screenHeight/2, Graphics.BOTTOM|Graphics.HCENTER);                                                 
                drawSoftKeys("HA(*)", "YO'Q(#)", g);                            
                break;

        case -3:
                g.setColor(0x000000);
                g.fillRect(0,0,Resources.screenWidth,Resources.screenHeight);
                // The count climbs to 21 and is pushed back to 20 each time, so it stays at 20
                // while the screen waits for a key.
                frameCounter++;
                switch(frameCounter){
                case 21:
                        frameCounter--;	
                        break;
                }
                break;
        case -4:
                drawBackground(g);
                overlay.paint(g);
                break;
        case 12://waiting screen
                drawBackground(g);
                TextRenderer.drawCenter(g,"KUTING",Resources.screenWidth/2,Resources.screenHeight/2,Resources.textFont);
                // The counter cycles 1 to 20 and then wraps to 0, giving 0 to 5 dots from
                // frameCounter/4.
                frameCounter++;
                if(frameCounter>20){ 
                    frameCounter=0;
                }
                for(int i=0;i<frameCounter/4;i++) TextRenderer.drawCenter(g,".",Resources.screenWidth/2-10+5*i,Resources.screenHeight/2+10,Resources.textFont);
                // The transition task starts on the first frame of the cycle, and threadStarted
                // stops it being started again on later cycles.
                if(frameCounter==1 && !threadStarted) {
                     new TransitionTask(this).start();
                     threadStarted=true;
                }
                // The waiting screen ends once an overlay exists and reports done, handing over to
                // the overlay state with a fresh counter.
                if(overlay != null && overlay.done){
                    state = -4;
                    frameCounter=0;
                }
                break;
        }
    }
    public final void keyPressed(int keyCode) {
        // Both the game action and the raw code go to Resources.mapKey, and the result is compared
        // against the canvas constants and the configurable keys in resources.
        int key = Resources.mapKey(getGameAction(keyCode),keyCode);
        switch(state){		
        case -11://sound prompt showing
                // Choosing sound loads the intro image, sets soundMode 1 and runs the sound set-up
                // calls in order, starting music last; the other answer sets soundMode 2 and stops
                // sound.
                if((key==KEY_STAR ||key==resources.leftSoftKey||key == resources.leftSoftKeyAlt))          
                {                    
                    renderer.image=null;
                    renderer.image=Resources.loadImage("/intro");
                    state=0;
                    resources.soundMode=1;    
                    resources.initSound();
                    resources.loadSounds();
                    resources.playMusic();
                }
                else if(key==KEY_POUND ||key==resources.rightSoftKey||key == resources.rightSoftKeyAlt){
                    resources.soundMode=2;
                    resources.stopSound();                        
                    renderer.image=null;
                    renderer.image=Resources.loadImage("/intro");
                    state=0;
                }
                break;
        case -3:
                if(key==FIRE ||key==resources.fireKey||key == resources.fireKeyAlt){		
                    // A scene whose screen is -99 is sent to screen 0; otherwise fire starts a new
                    // game.
                    if(scene.screen==-99){
                        scene.setScreen(0);
                    }else{
                        startGame();
                    }
                }				
                break;

        case -4:
               // Fire leaves the overlay for scene screen 0 and clears threadStarted so the next
               // waiting screen can start its task again; other keys go to the overlay.
               if((key==FIRE ||key==resources.fireKey||key == resources.fireKeyAlt)){
                       state=1;
                       scene.setScreen(0);
                       overlay = null;
                       threadStarted = false;	
               }else{
                    overlay.keyPressed(key);
               }
               break;
        default:
        case 8:
                break;
        case 10:
                menu.keyPressed(key);
                break;
        case 1:
                scene.keyPressed(key);
                break;
        case 3:
                hud.keyPressed(key);
                break;
        case -10:
                if((key==FIRE ||key==resources.fireKey||key == resources.fireKeyAlt)){
                    state=1;
                    renderer.image=null;				
                }
                break;
        case 0:	
                if((key==FIRE ||key==resources.fireKey||key == resources.fireKeyAlt)){
                        // The intro image and background are dropped before the first Scene is
                        // built, and the gc call follows so their memory can be reclaimed.
                        renderer.image=null;
                        background=null;
                        scene = new Scene(this, 0);
                        state=1;
                        System.gc();
                }

                break;			
        case 11:		
                if((key==KEY_STAR ||key==resources.leftSoftKey||key == resources.leftSoftKeyAlt)){
                        // With a score above 0 the menu and score keeper are created on first use
                        // and the score is prepared with true before moving to selection; with 0
                        // the game restarts.
                        if(session.score>0){
                            if(menu==null){
                                menu=new MenuScreen(this);
                            }
                            if(scoreKeeper==null){
                                scoreKeeper=new SoundManager(midlet);
                            }
                            levelScore=session.score;
                            scoreKeeper.prepare(true,levelScore);
                            state=10;
                        }
                        else{
                            startGame();
                        }
                }	
                else if(key==KEY_POUND ||key==resources.rightSoftKey||key == resources.rightSoftKeyAlt){
                        if(scoreKeeper==null){
                            scoreKeeper=new SoundManager(midlet);
                        }
                        levelScore=session.score;
                        // Here the score is prepared with false and saved, then the scene returns
                        // to screen 0 with the background and image loaded only if missing.
                        scoreKeeper.prepare(false,levelScore);
                        scoreKeeper.save();
                        scene.setScreen(0);
                        if(background==null){
                            background=Resources.loadImage("/mbg");
                        }
                        if(renderer.image==null){
                            renderer.image=Resources.loadImage("/panel/nitro");
                        }
                        state=1;
                }
                break;
        }		
    }
    public final void keyReleased(int keyCode) {		
        switch(state){
        case 3:
                // Key releases matter only in gameplay, where the session's held keys are
                // released.
                GameSession.releaseKeys();
                break;
        }
    }
    /**
     * Draws whatever background holds at the top-left corner.
     */
    public final void drawBackground(Graphics g) {        
        g.drawImage(background, 0,0, Graphics.TOP | Graphics.LEFT);						
    }
    /**
     * The switch tests the canvas state, not helpType, so help text is set only while state is 1;
     * helpType 7 shows a prompt instead of filling textLines.
     */
    final void showHelpPage(int helpType, int lastState){
        switch(state){
        case 1:	
            switch(helpType){	
            case 4:
                    renderer.textLines=null;
                    renderer.textLines=new String[]{"DUNYO ACHKOSI", "BU YERDA SIZ DUNYO", "ACHKOSINI BILIB,",
                                            "OLISHINGIZ MUMKIN.","","","","","","",""};
                    break;
            case 5:
                    renderer.textLines=null;
                    renderer.textLines=new String[]{"O'YIN HAQIDA", "BU O'YINNI VERSIYASI ", "1.5",
                                            "O'YIN TARJIMONI ", "www.translation.example","YUKLAMALAR SAYTI","downloads.example","","","",""};
                    break;
            case 7:
                    Resources.prompt.show("SIZ HOZIRGI NATIJANGIZNI DUNYO ACHKOSIGA ONLAYN XOLATDA SOLISHNI XOHLAYSIZMI",20);
                    break;
            case 10:
                    renderer.textLines=null;
                    renderer.textLines=new String[]{"","BU O'YINDA SIZ XIZMATKORGA", " QUTILARNI TERISHIGA, ", "KEYIN YANA QAYTARISHIGA ",
                            "YORDAM BERISHINGIZ KERAK.", " BU O'YINDA NAQT 9 TA" , " VAZIFASI BOR.AGAR SIZ BU ","O'YINNI BEXATO O'YNASANGIZ,"
                            ," O'YINDA VAZIFALAR SONI " ,"KO'PAYISHI MUMKIN. "
                            ,"","","","","","","","","","",""};
                    break;	
            case 21:
                    renderer.textLines=null;
                    renderer.textLines=new String[]{"YORDAM","BU O'YINNI O'YNASH UCHUN","QUYIDAGI TUGMALAR KERAK BO'LADI.", 
                                    "2-TEPAGA,4-CHAPGA,6-O'NGGA VA ", "8-PASTGA HARAKATLANTIRADI. ", "5-TUGMASI QUTILARNI TERADI. ", "BU O'YINNI SIZ ALBATTA ", 
                                    "YUTASIZ.SIZGA OMAD VA", "ZAFARLAR TILAB, ", "QOLAMIZ.","","YORDAM","","","","","","","","","",""};	
                    System.out.println("instricoution...");
                    break;			
            }
            break;		
        default:
                break;
        }
        // Runs whatever the state, so levelScore always ends up equal to lastState.
        levelScore=lastState;
    }
    /**
     * Images are released before the score is copied, and the existing scene is reused at screen 7
     * when there is one.
     */
    public final void showScoreCard(){
        renderer.image=null;
        renderer.secondaryImage=null;
        renderer.releaseImages();				
        levelScore=session.score;
        if(scene == null){ 
            scene = new Scene(this, 7);
        } else {
            scene.setScreen(7);				
        }
        System.out.println("GameCanvas levelScore = "+levelScore);
    }
    /**
     * Puts midlet.canvas back on the display and drops the score keeper, menu and score screen so
     * the gc call can reclaim them.
     */
    public final void resetToMenu(){
        levelScore=0;
        state=10;
        if(scene == null){ 
            scene = new Scene(this, 0);
        } else {
            scene.setScreen(0);				
        }
        midlet.display.setCurrent(midlet.canvas);
        if(scoreKeeper!=null){
            // The score task is cancelled only when a score keeper exists, but the reference is cleared
            // either way.
            if(midlet.scoreTask!=null){
                midlet.scoreTask.cancel();
            }
        }
        midlet.scoreTask = null;	
        scoreKeeper=null;
        menu=null;
        midlet.scoreScreen=null;
        System.gc();
    }
    /**
     * Loads the score card image and ten digit images, with index j holding the image for digit j,
     * which case 11 of paint passes to drawNumber.
     */
    public final void loadScoreCard(){
        renderer.releaseImages();
        renderer.image = Resources.loadImage("/scorecard/sc");			
        renderer.digitImages=new Image[10];
        for(int j=0;j<renderer.digitImages.length;j++){
            renderer.digitImages[j]=Resources.loadImage("/scorecard/"+j);
        }
        background=null;
        background=Resources.loadImage("/mbg");
        state=11;		
        System.gc();		
    }
    /**
     * Fills a 15-pixel black strip along the bottom, with label a left-aligned 2 pixels from the
     * left edge and label b right-aligned 2 pixels from the right edge.
     */
    final void drawSoftKeys(String a,String b,Graphics g){
        g.setColor(0x000000);
        g.fillRect(0, Resources.screenHeight-15, Resources.screenWidth, 15);
        TextRenderer.drawLeft(g,a,2,Resources.screenHeight-11,Resources.textFont);
        TextRenderer.drawRight(g,b,Resources.screenWidth-2,Resources.screenHeight-11,Resources.textFont);            
    }
}
