/*
 * Implements zzlk by forwarding every call to the zzfb held in delegate, passing arguments and
 * return values through unchanged. It holds no other state, so behaviour, threading and failures
 * all come from the delegate. Method names differ between the two sides, so each pairing has to be
 * read method by method rather than assumed from the names.
 */
package app.task;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzfb;
import com.google.android.gms.measurement.internal.zzjp;
import com.google.android.gms.measurement.internal.zzjq;
import com.google.android.gms.measurement.internal.zzlk;

import java.util.List;
import java.util.Map;

public final class MeasurementListenerAdapter implements zzlk {
  public final zzfb delegate;

  public MeasurementListenerAdapter(zzfb ffb) {
    delegate = ffb;
  }

  @Override
  public final void zza(String s, String s2, Bundle bundle) {
    delegate.zzi(s, s2, bundle);
  }

  @Override
  public final void zzb(String s, String s2, Bundle bundle, long j) {
    delegate.zzj(s, s2, bundle, j);
  }

  @Override
  public final Map zzd(String s, String s2, boolean z) {
    return delegate.zzC(s, s2, z);
  }

  /**
   * zze goes to the delegate's zzd, while zzf and zzg keep their names on the delegate.
   */
  @Override
  public final void zze(zzjp zzjp) {
    delegate.zzd(zzjp);
  }

  @Override
  public final void zzf(zzjq zzjq) {
    delegate.zzf(zzjq);
  }

  @Override
  public final void zzg(zzjq zzjq) {
    delegate.zzg(zzjq);
  }

  /**
   * The four String getters go to differently named delegate methods: zzh to zzA, zzi to zzB, zzj
   * to zzy and zzk to zzx.
   */
  @Override
  public final String zzh() {
    return delegate.zzA();
  }

  @Override
  public final String zzi() {
    return delegate.zzB();
  }

  @Override
  public final String zzj() {
    return delegate.zzy();
  }

  @Override
  public final String zzk() {
    return delegate.zzx();
  }

  @Override
  public final long zzl() {
    return delegate.zzz();
  }

  @Override
  public final void zzm(String s) {
    delegate.zzu(s);
  }

  @Override
  public final void zzn(String s) {
    delegate.zzv(s);
  }

  @Override
  public final void zzo(Bundle bundle) {
    delegate.zzl(bundle);
  }

  @Override
  public final void zzp(String str, String str2, Bundle bundle) {
    delegate.zzm(str, str2, bundle);
  }

  @Override
  public final List zzq(String str, String str2) {
    return delegate.zzn(str, str2);
  }

  @Override
  public final int zzr(String str) {
    return delegate.zzF(str);
  }

  @Override
  public final Object zzx(int i) {
    return delegate.zzJ(i);
  }
}
