package edu.cmu.cs.l3.frame;

/**
   Empty interface class to ensure polymorphism in the various methods that
   pertain to accessing variables in different frames. The implementing classes
   are
   <UL>
   <LI>{@link edu.cmu.cs.l3.frame.FrameStack}
   <LI>{@link edu.cmu.cs.l3.frame.FrameRegister}
   </UL>
*/
public interface FrameAccess {
}
