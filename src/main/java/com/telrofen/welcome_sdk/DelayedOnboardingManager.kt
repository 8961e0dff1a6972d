/*
 * Loads delayed onboardings stored on the device and provides the helpers that replay them:
 * session lookup, step lookup, building a sync task per step, opening a remote session and
 * finishing the onboarding. The repositories are resolved once at construction, and every helper
 * reads from them afterwards. Stored steps are turned into SyncableTask objects, each holding the
 * remote repository, the matching DAO and the step's saved data. Session setup goes through the
 * owning IncodeWelcome, and its outcome reaches an Rx emitter through a callback object. The
 * companion holds static tables and a reflective block decoder that produces the log text written
 * when a session starts.
 */
package com.telrofen.welcome_sdk

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.cipher.runtime.CipherState
import com.cipher.runtime.reflect.ReflectionLoader
import com.telrofen.welcome_sdk.commons.components.RepositoryAccessor
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.onboarding.DelayedOnboardingRepository
import com.telrofen.welcome_sdk.data.local.onboarding.dao.geolocation.GeolocationDao
import com.telrofen.welcome_sdk.data.local.onboarding.dao.signature.SignatureDao
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.OnboardingSessionResult
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.OnboardingStep
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.decode.SessionWithConfig
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.SyncableTask
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document.DocumentScan2
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document.DocumentTask
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.facematch.FaceMatchData
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.facematch.FaceMatchTask
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.geolocation.GeolocationData
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.geolocation.GeolocationTask
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.idscan.IdScanTask
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie.SelfieTask
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.session.DelayedOnboardingNode
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.session.OnboardingSessionRecord
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.signature.SignatureData
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.signature.SignatureTask
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.steptype.DocumentStepType
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.steptype.FaceMatchStepType
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.steptype.GeolocationStepType
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.steptype.IdScanStepType
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.steptype.SelfieStepType
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.steptype.SignatureStepType
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Single
import io.reactivex.SingleSource
import java.lang.reflect.Method
import kotlin.Pair
import timber.log.Timber

class DelayedOnboardingManager(
  ownerRepositoryComponent: IncodeWelcome,
  private val onboardingSource: OnboardingSource,
) {
  /**
   * The constructor parameter is stored explicitly because the init block and startSession both
   * call into it.
   */
  private val ownerRepositoryComponent: IncodeWelcome = ownerRepositoryComponent
  private val delayedRepositoryComponent: RepositoryAccessor
  private val localRepository: DelayedOnboardingRepository
  private val welcomeRepository: IncodeWelcomeRepository

  /**
   * Order matters here: localRepository is read from delayedRepositoryComponent, so that component
   * must be assigned first.
   */
  init {
    delayedRepositoryComponent = ownerRepositoryComponent.getDelayedOnboardingRepositoryComponent()
    localRepository = delayedRepositoryComponent.delayedOnboardingRepository()
    welcomeRepository =
      ownerRepositoryComponent.getIncodeWelcomeRepositoryComponent().getIncodeRepository()
  }

  /**
   * The pending list comes from a static dispatch that receives the local repository and its
   * identity hash, and the result is cast to Single; a different return type would fail at
   * subscription or use, not here.
   */
  fun getPendingOnboardings(): Single<List<DelayedOnboardingEntity>> {
    return DelayedOnboardingRepository.dispatch(
      arrayOf<Any?>(localRepository),
      1280067975,
      -1280067971,
      System.identityHashCode(localRepository),
    ) as Single<List<DelayedOnboardingEntity>>
  }

  /**
   * The list is wrapped in fromCallable so the work stays deferred until subscription, and the
   * whole sync is delegated to PendingOnboardingSyncFunction, which gets this manager to reach its
   * private helpers.
   */
  fun syncPendingOnboardings(list: List<DelayedOnboardingEntity>): Single<Pair<Int, Int>> {
    val syncFunction: (List<DelayedOnboardingEntity>) -> SingleSource<Pair<Int, Int>> =
      PendingOnboardingSyncFunction(this)
    return Single.fromCallable { list }.flatMap(syncFunction)
  }

  private fun findSession(
    entity: DelayedOnboardingEntity,
  ): Maybe<Pair<OnboardingSessionRecord, DelayedOnboardingNode>> {
    // The lookup key combines entity.key() with a Long taken from a dispatch on the entity; an
    // empty Maybe means no stored session matches.
    return localRepository.findSession(
      entity.key(),
      DelayedOnboardingEntity.dispatch(
        arrayOf<Any?>(entity),
        -1838582738,
        1838582739,
        System.identityHashCode(entity),
      ) as Long,
    )
  }

  private fun findSteps(sessionId: Long): Maybe<List<OnboardingStep>> =
    localRepository.findSteps(sessionId)

  // Resolves the sync task for a stored step according to its type key.
  private fun taskFor(step: OnboardingStep): Maybe<out SyncableTask<out Any>> {
    val component = delayedRepositoryComponent
    // Any unrecognised step type falls to Maybe.empty(), so that step produces no task rather than
    // an error. In every branch a missing data row also leaves the Maybe empty, because flatMap
    // never runs on an empty source.
    return when (step.type()) {
      IdScanStepType.key() ->
        component.idScanDao().find(step.dataId()).flatMap { data ->
          Maybe.just(IdScanTask(welcomeRepository, component.idScanDao(), data))
        }
      // A face match step does not get its task directly; it first has to pass the ID scan check
      // in buildFaceMatchTask.
      FaceMatchStepType.key() ->
        component.faceMatchDao().find(step.dataId()).flatMap { data ->
          buildFaceMatchTask(component, step, data)
        }
      SelfieStepType.key() ->
        component.selfieDao().find(step.dataId()).flatMap { data ->
          Maybe.just(SelfieTask(welcomeRepository, component.selfieDao(), data))
        }
      DocumentStepType.key() ->
        component.documentDao().find(step.dataId()).flatMap { data ->
          Maybe.just(DocumentTask(welcomeRepository, component.documentDao(), data))
        }
      // The signature row is read through a static dispatch on the DAO, and SignatureTaskFunction
      // receives the component, the step and this manager to decide whether a task is produced.
      SignatureStepType.key() -> {
        val signatureDao = component.signatureDao()
        val pending = SignatureDao.dispatch(
          arrayOf<Any?>(signatureDao, step.dataId()),
          669074257,
          -669074256,
          System.identityHashCode(signatureDao),
        ) as Maybe<SignatureData>
        val mapper: (SignatureData) -> MaybeSource<SignatureTask> =
          SignatureTaskFunction(component, step, this)
        pending.flatMap(mapper)
      }
      // A geolocation task is built from whatever row the dispatch returns, with no further
      // condition.
      GeolocationStepType.key() -> {
        val geolocationDao = component.geolocationDao()
        val pending = GeolocationDao.dispatch(
          arrayOf<Any?>(geolocationDao, step.dataId()),
          1449380816,
          -1449380816,
          System.identityHashCode(geolocationDao),
        ) as Maybe<GeolocationData>
        pending.flatMap { data ->
          Maybe.just(GeolocationTask(welcomeRepository, component.geolocationDao(), data))
        }
      }
      else -> Maybe.empty()
    }
  }

  // A signature task is only built once the related document passes its check.
  private fun buildSignatureTask(
    component: RepositoryAccessor,
    document: DocumentScan2,
    data: SignatureData,
  ): Maybe<SignatureTask> {
    // The document check runs through a dispatch whose Boolean result decides the outcome; false
    // yields an empty Maybe, so no signature task is synced.
    if (DocumentScan2.dispatch(
        arrayOf<Any?>(document),
        -1259782079,
        1259782079,
        System.identityHashCode(document),
      ) as Boolean
    ) {
      return Maybe.just(SignatureTask(welcomeRepository, component.signatureDao(), data))
    }
    return Maybe.empty()
  }

  // A face match task is only built once the ID scan of the same step is completed.
  private fun buildFaceMatchTask(
    component: RepositoryAccessor,
    step: OnboardingStep,
    data: FaceMatchData,
  ): Maybe<FaceMatchTask> {
    // The ID scan is looked up with the face match step's own dataId, so the two records must
    // share that id. A missing ID scan also ends in an empty Maybe.
    return component.idScanDao().find(step.dataId()).flatMap { idScan ->
      if (idScan.isCompleted()) {
        Maybe.just(FaceMatchTask(welcomeRepository, component.faceMatchDao(), data))
      } else {
        Maybe.empty()
      }
    }
  }

  private fun startSession(
    pair: Pair<OnboardingSessionRecord, DelayedOnboardingNode>,
  ): Single<OnboardingSessionResult> {
    // Nothing in this block calls the emitter itself; the Single succeeds or fails only when
    // OnboardingSessionCallback signals it, so a callback that never fires leaves the Single
    // pending.
    return Single.create<OnboardingSessionResult> { emitter ->
      val message = arrayOfNulls<Any>(1)
      decrypt(intArrayOf(), 29 - ((Process.getThreadPriority(0) + 20) shr 6), message)
      // The decoded text is logged only after decrypt has written it into slot 0 of the
      // one-element array.
      Timber.d((message[0] as String).intern())
      val sessionConfig: SessionWithConfig = pair.second.sessionConfig()
      // The callback receives the stored config, the emitter and the original pair, which gives it
      // the data to finish or fail the session.
      ownerRepositoryComponent.internalSetupOnboardingSession(
        buildSessionConfig(sessionConfig),
        OnboardingSessionCallback(this, sessionConfig, emitter, pair),
      )
    }
  }

  /**
   * Every field is copied from the stored SessionWithConfig, so a resumed session uses the
   * interview, configuration and external ids saved earlier.
   */
  private fun buildSessionConfig(session: SessionWithConfig): SessionConfig {
    val builder = SessionConfig.Builder()
    builder.setInterviewId(session.interviewId())
    builder.setConfigurationId(session.configurationId())
    builder.setValidationModuleList(session.validationModuleList())
    // The queue name is the only field read through a dispatch, and its result must be a String or
    // the cast throws.
    builder.setQueueName(
      SessionWithConfig.dispatch(
        arrayOf<Any?>(session),
        1416357516,
        -1416357516,
        System.identityHashCode(session),
      ) as String,
    )
    builder.setExternalId(session.externalId())
    builder.setExternalCustomerId(session.externalCustomerId())
    builder.setExternalToken(session.externalToken())
    return builder.build()
  }

  private fun finishOnboarding(entity: DelayedOnboardingEntity): Completable {
    // firstOrError takes only the first emission; a source that completes empty turns into an
    // error.
    val upstream = welcomeRepository.finishOnboarding().firstOrError()
    // The local entity is deleted only after the remote finish emits, so a failed finish leaves
    // the record pending for a later sync.
    return upstream.flatMapCompletable { localRepository.delete(entity) }
  }

  private fun syncProgress(total: Int): Single<Pair<Int, Int>> {
    val progress: (List<DelayedOnboardingEntity>) -> Pair<Int, Int> = SyncProgressFunction(total)
    // Progress is recomputed from a fresh read of the pending list, so entities deleted by
    // finishOnboarding are no longer counted.
    return getPendingOnboardings().map(progress)
  }

  companion object {
    /**
     * Name bytes consumed by decodeName; a null value is handled there, but an empty array is not
     * read when count is 0.
     */
    private var nameBytes: ByteArray? = byteArrayOf()
    /**
     * Key words consumed by decrypt. The rounds index up to table[17], so eighteen entries are
     * needed whenever data is not empty.
     */
    private var keyTable: IntArray? = intArrayOf()

    private fun completeTask(task: SyncableTask<out Any>): Completable {
      val errorFilter: (Throwable) -> Boolean = TaskErrorFilter.INSTANCE
      // Errors accepted by TaskErrorFilter become a normal completion, so one failing task does
      // not stop the chain; any other error still propagates.
      return task.sync().onErrorComplete(errorFilter)
    }

    // Looks up a static method through the cipher runtime's cache and invokes it,
    // rethrowing the cause of a reflective failure where there is one.
    private fun invokeCached(key: Int, lookup: () -> Method, vararg args: Any?): Any? {
      // Methods are cached by integer key in ReflectionLoader.methodCache, so each lookup lambda
      // runs only on the first call for its key.
      try {
        val cache = ReflectionLoader.methodCache
        var method = cache[key]
        if (method == null) {
          method = lookup()
          cache[key] = method
        }
        // The null receiver means only static methods can be invoked this way.
        return (method as Method).invoke(null, *args)
      } catch (error: Throwable) {
        // Reflection wraps a thrown exception in InvocationTargetException, so the cause is
        // rethrown to surface the real error; an exception without a cause is rethrown as it is.
        throw error.cause ?: error
      }
    }

    // Decodes packed int pairs into characters with a 16-round block cipher
    // whose round function is resolved by reflection.
    private fun decrypt(data: IntArray, length: Int, out: Array<Any?>) {
      val state = CipherState()
      val block = CharArray(4)
      // Each pair of ints yields four 16-bit chars, so two ints fill four chars.
      val chars = CharArray(data.size * 2)
      val intType = Int::class.javaPrimitiveType

      // This first pass maps each key through the reflected method, but its result is used only to
      // size table.
      var keys = keyTable
      if (keys != null) {
        val converted = IntArray(keys.size)
        for (i in keys.indices) {
          converted[i] = invokeCached(
            1982192932,
            {
              val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
              (
                ReflectionLoader.loadClass(
                  20 - (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1),
                  (Process.myPid() shr 22).toChar(),
                  Color.blue(0) + 638,
                ) as Class<*>
                ).getMethod(decodeName(0, 0, 0), intType)
            },
            keys[i],
          ) as Int
        }
        keys = converted
      }
      // keyTable must be non-null here or the !! throws.
      val table = IntArray(keys!!.size)

      var current = keyTable
      if (current != null) {
        val converted = IntArray(current.size)
        for (i in current.indices) {
          converted[i] = invokeCached(
            1982192932,
            {
              val bits = ImageFormat.getBitsPerPixel(0) + 20
              val minVolume = AudioTrack.getMinVolume()
              (
                ReflectionLoader.loadClass(
                  bits,
                  (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                  Color.red(0) + 638,
                ) as Class<*>
                ).getMethod(decodeName(0, 0, 0), intType)
            },
            current[i],
          ) as Int
        }
        current = converted
      }
      // table now holds the second pass's converted keys.
      System.arraycopy(current, 0, table, 0, table.size)

      state.index = 0
      // The loop body never increments state.index directly; it advances only through the methods
      // that receive state, so the loop ends only when one of them moves the index past data.size.
      while (state.index < data.size) {
        val position = state.index
        val first = data[position]
        // Each int is split into a high and a low 16-bit char; for example 0x00010002 gives chars
        // with codes 1 and 2.
        block[0] = (first shr 16).toChar()
        block[1] = first.toChar()
        block[2] = (data[position + 1] shr 16).toChar()
        block[3] = data[position + 1].toChar()
        state.left = (block[0].code shl 16) + block[1].code
        state.right = (block[2].code shl 16) + block[3].code
        // reverseKeys is called once before the rounds and once after, so table passes through it
        // twice per block.
        CipherState.reverseKeys(table)
        for (round in 0 until 16) {
          state.left = state.left xor table[round]
          val mixed = CipherState.mixWord(state.left)
          // Each round XORs the left word with table[round], mixes it and passes the result to the
          // reflected round function. That output becomes the new right word while the old right
          // word moves left.
          val next = invokeCached(
            182168448,
            {
              val size = nameBytes!!.size.toByte()
              val offset = (size - 4).toByte()
              (
                ReflectionLoader.loadClass(
                  19 - View.resolveSizeAndState(0, 0, 0),
                  (3503 - ImageFormat.getBitsPerPixel(0)).toChar(),
                  1151 - Color.red(0),
                ) as Class<*>
                ).getMethod(
                decodeName(size.toInt(), offset, offset),
                Any::class.java,
                intType,
                Any::class.java,
                Any::class.java,
              )
            },
            state,
            mixed,
            state,
            state,
          ) as Int
          state.left = state.right
          state.right = next
        }
        // After sixteen rounds the halves are swapped back and whitened with table[16] and
        // table[17].
        val left = state.left
        val right = state.right
        state.left = right
        state.right = left
        val newRight = left xor table[16]
        state.right = newRight
        val newLeft = right xor table[17]
        state.left = newLeft
        block[0] = (newLeft ushr 16).toChar()
        block[1] = newLeft.toChar()
        block[2] = (newRight ushr 16).toChar()
        block[3] = newRight.toChar()
        CipherState.reverseKeys(table)
        // Output position is index times two, so if the index steps by two per block, the block at
        // index 2 fills chars 4 to 7.
        val offset = state.index
        chars[offset * 2] = block[0]
        chars[offset * 2 + 1] = block[1]
        chars[offset * 2 + 2] = block[2]
        chars[offset * 2 + 3] = block[3]
        invokeCached(
          -1707687609,
          {
            val timeout = ViewConfiguration.getZoomControlsTimeout()
            (
              ReflectionLoader.loadClass(
                (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) + 17,
                (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                TextUtils.indexOf("", "") + 582,
              ) as Class<*>
              ).getMethod(decodeName(3, 0, 0), Any::class.java, Any::class.java)
          },
          state,
          state,
        )
      }
      // Only the first length chars become the result, and length must not exceed chars.size.
      out[0] = String(chars, 0, length)
    }

    // Builds a method name from the encoded name bytes.
    private fun decodeName(seed: Int, offset: Byte, count: Byte): String {
      // The first byte is seed plus 67, and each later byte adds the next source byte to the
      // running value.
      var value = seed + 67
      val source = nameBytes
      var index = offset * 3 + 4
      // The name has count times 4 plus 1 bytes; when count is 0 the loop returns after one byte
      // and never reads nameBytes.
      val last = count * 4
      val result = ByteArray(last + 1)
      var position = 0
      // With no source bytes, both the start value and the read index are shifted forward.
      if (source == null) {
        value += index
        index++
      }
      while (true) {
        result[position] = value.toByte()
        if (position == last) {
          // The hibyte constructor sets the high byte of every char to 0, so each byte maps to a
          // char in the range 0 to 255.
          return java.lang.String(result, 0).toString()
        }
        val next = source!![index]
        position++
        index++
        value += next
      }
    }
  }
}
