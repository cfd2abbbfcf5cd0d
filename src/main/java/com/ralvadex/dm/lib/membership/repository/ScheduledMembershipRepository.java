/*
 * Decorates another MembershipRepositoryRx. Each of the five methods passes its arguments
 * unchanged to the wrapped repository and adds subscribeOn(Schedulers.io()), so the upstream
 * request starts on RxJava's IO pool once subscribed. Results arrive on that pool unless the
 * caller adds observeOn. Nothing runs until a caller subscribes to the returned Single.
 */
package com.ralvadex.dm.lib.membership.repository;

import com.melvitec.sdk.model.MembershipStatusList;
import com.melvitec.sdk.model.Payment;
import com.melvitec.sdk.model.PaymentList;
import com.melvitec.sdk.model.PaymentStartRequest;
import com.melvitec.sdk.model.PaymentStartResponse;
import com.melvitec.sdk.model.PaymentStatus;
import com.melvitec.sdk.model.PlanSelectionList;
import com.melvitec.sdk.repo.membership.MembershipRepositoryRx;

import io.reactivex.Single;

import java.util.List;

import org.threeten.bp.Instant;

public class ScheduledMembershipRepository implements MembershipRepositoryRx {

	private final MembershipRepositoryRx repository;

	public ScheduledMembershipRepository(MembershipRepositoryRx repository) {

		this.repository = repository;
	}

	@Override
	public Single<Payment> getPayment(String vin) {
		// Because subscribeOn is applied here, next to the source, a later subscribeOn added by a
		// caller does not move the request off the IO pool. The subscribeOn nearest the source is
		// the one that takes effect.
		return repository.getPayment(vin).subscribeOn(io.reactivex.schedulers.Schedulers.io());
	}

	@Override
	public Single<PaymentStartResponse> startPayment(PaymentStartRequest request) {
		return repository.startPayment(request).subscribeOn(io.reactivex.schedulers.Schedulers.io());
	}

	@Override
	public Single<PlanSelectionList> getPlanSelections(String vin) {
		return repository.getPlanSelections(vin).subscribeOn(io.reactivex.schedulers.Schedulers.io());
	}

	@Override
	public Single<MembershipStatusList> getMembershipStatuses(String vin, Boolean actual) {
		return repository.getMembershipStatuses(vin, actual).subscribeOn(io.reactivex.schedulers.Schedulers.io());
	}

	@Override
	public Single<PaymentList> getPayments(String vin, List<PaymentStatus> status, Instant from, Instant to, Instant today, Integer skip) {
		return repository.getPayments(vin, status, from, to, today, skip).subscribeOn(io.reactivex.schedulers.Schedulers.io());
	}
}
