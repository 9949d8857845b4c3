/*
 * Defines a Binder interface with three calls: destroy, exit, and execute, which takes a list of
 * command strings and returns an ExecuteResult. It also holds the marshalling code for both sides
 * of the call. A client wraps a received IBinder with Stub.asInterface and gets the local object
 * directly when it lives in the same process, or a Proxy otherwise. The Proxy writes the interface
 * token and the arguments into a Parcel and sends them under a transaction code. On the serving
 * side, Stub.onTransact checks the token, dispatches on that code to the implementation, and
 * writes back an exception marker and, for execute, a nullable ExecuteResult.
 */
package com.brivevia.uav.shizuku;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

/**
 * Running in Shizuku privileged process
 */
public interface IUserService extends IInterface{
/**
 * Every Proxy call writes this interface token first, and onTransact enforces it, so both ends
 * must use the same string or enforceInterface rejects the transaction.
 */
public static final String DESCRIPTOR = "com.brivevia.uav.shizuku.IUserService";
public void destroy() throws RemoteException;

public void exit() throws RemoteException;

public ExecuteResult execute(List<String> commands) throws RemoteException;
/**
 * Null-aware Parcel helpers, in which a leading int 1 marks a present object and a leading 0 marks
 * null.
 */
static class _Parcel {
static private <T> T readTypedObject(

final Parcel parcel,

android.os.Parcelable.Creator<T> c) {

if (parcel.readInt() != 0) {

return c.createFromParcel(parcel);

} else {

return null;

}

}

static private <T extends Parcelable> void writeTypedObject(

final Parcel parcel, T value, int parcelableFlags) {

if (value != null) {

parcel.writeInt(1);

value.writeToParcel(parcel, parcelableFlags);

} else {

parcel.writeInt(0);

}

}

}
/**
 * No-op implementation in which every method does nothing or returns null, asBinder included.
 */
public static class Default implements IUserService
{
  @Override public void destroy() throws RemoteException
  {
  }
  @Override public void exit() throws RemoteException
  {
  }
    @Override public ExecuteResult execute(List<String> commands) throws RemoteException
  {
    return null;
  }
  @Override
  public IBinder asBinder() {
    return null;
  }
}
/** Local-side IPC implementation stub class. */
public static abstract class Stub extends Binder implements IUserService
{
  /** Construct the stub and attach it to the interface. */
  public Stub()
  {
    this.attachInterface(this, DESCRIPTOR);
  }
  /**
   * Cast an IBinder object into an IUserService interface,
   * generating a proxy if needed.
   */
  public static IUserService asInterface(IBinder obj)
  {
    if ((obj==null)) {
      return null;
    }
    // Returns the Stub itself when the binder belongs to this process, which avoids marshalling
    // through a Parcel, and any other binder is wrapped in a Proxy.
    IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
    if (((iin!=null)&&(iin instanceof IUserService))) {
      return ((IUserService)iin);
    }
    return new Proxy(obj);
  }

  @Override
  public IBinder asBinder()
  {
    return this;
  }
   /**
    * Proxy and onTransact must use the same transaction codes. Destroy's code sits far from the
    * others but still falls inside 1..0xffffff, so its token is enforced as well.
    */
   static final int TRANSACTION_destroy = (16777115);

  static final int TRANSACTION_exit = (2);

  static final int TRANSACTION_execute = (3);

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
  {
    String descriptor = DESCRIPTOR;
    // Only codes in this range are token-checked, and INTERFACE_TRANSACTION lies outside it, so it
    // just reports the descriptor.
    if (code >= 1 && code <= 0xffffff) {
      data.enforceInterface(descriptor);
    }
    switch (code)   {
		case INTERFACE_TRANSACTION: {
			reply.writeString(descriptor);
			return (true);
		}
		case TRANSACTION_destroy:
			destroy();
			reply.writeNoException();
			break;

		case TRANSACTION_exit:
			exit();
			reply.writeNoException();
			break;

		case TRANSACTION_execute:
			// Reads the list that the Proxy wrote with writeStringList, so reads must follow the
			// same order as the writes.
			List<String> _arg0 = data.createStringArrayList();

			ExecuteResult _result = execute(_arg0);
			reply.writeNoException();
			// Flag 1 is PARCELABLE_WRITE_RETURN_VALUE, and a null result goes out as the int 0, so
			// the Proxy reads null back.
			_Parcel.writeTypedObject(reply, _result, 1);
			break;

		default :
			// Unknown codes fall through to Binder's default handling, which returns false for
			// codes it does not handle.
			return super.onTransact(code, data, reply, flags);
    }
    return true;
  }
private static class Proxy implements IUserService
{
	/**
	 * Binder of the remote Stub, and every call below uses flags 0, so each one blocks until the
	 * reply arrives.
	 */
	private IBinder mRemote;
  Proxy(IBinder remote)
  {
    mRemote = remote;
  }
  @Override
  public IBinder asBinder()
  {
    return mRemote;
  }
  public String getInterfaceDescriptor()
  {
    return DESCRIPTOR;
  }
  @Override public void destroy() throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try {
      data.writeInterfaceToken(DESCRIPTOR);
      
      mRemote.transact(Stub.TRANSACTION_destroy, data, reply, 0);
      // Rethrows any exception the serving side wrote into the reply, and the finally block
      // recycles both Parcels whether or not it throws.
      reply.readException();
	}finally{
	  reply.recycle();
      data.recycle();
	}
  }
  @Override public void exit() throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try {
      data.writeInterfaceToken(DESCRIPTOR);
      
      mRemote.transact(Stub.TRANSACTION_exit, data, reply, 0);
      reply.readException();
	}finally{
	  reply.recycle();
      data.recycle();
	}
  }
  /** Execute commands in privileged process */
  @Override public ExecuteResult execute(List<String> commands) throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    ExecuteResult result;
    try {
      data.writeInterfaceToken(DESCRIPTOR);
      data.writeStringList(commands);
      mRemote.transact(Stub.TRANSACTION_execute, data, reply, 0);
      reply.readException();
      // Reads the presence marker and then the object, matching writeTypedObject on the serving
      // side, so the result may be null.
      result  = _Parcel.readTypedObject(reply, ExecuteResult.CREATOR);
	}finally{
	  reply.recycle();
      data.recycle();
	}
	return result;
  }
}
}
}
