<%@ page contentType="text/html; charset=UTF-8" %>
<fieldset id="journalDetailField">
	<legend>${jornalEntryDetailsTypeId == 1 ? 'Debit' : 'Credit'} line</legend>
	<label>Head <select id="detailHead"><option value=""></option></select></label>
	<label>Ledger <select id="detailLedger"></select></label>
	<label>Amount <input type="text" id="detailAmount" /></label>
	<span id="detailHint"></span>
	<button type="button" id="detailAdd">Add</button>
	<button type="button" onclick="$('#detailPopup').empty();">Cancel</button>
</fieldset>
<script>
$.getJSON("${pageContext.request.contextPath}/ajaxaccount/getLedgerMasterFieldByFieldNameForJournalEntityType.htm",
	{journalEntityType: voucherEntityType, journalDetailsType: ${jornalEntryDetailsTypeId}}, function(data) {
	$.each(data.templateFields, function(i, head) { $("#detailHead").append($("<option>").val(head.optionValue).text(head.optionTitle)); });
});
$("#detailHead").change(function() {
	$("#detailLedger").empty();
	$.getJSON("${pageContext.request.contextPath}/ajaxaccount/getAccountSubTypeOptionsByHeadMasterId.htm", {accountTypeHeadMasterId: $(this).val()}, function(data) {
		$("#detailLedger").append("<option></option>");
		$.each(data.ledgerSubTypeJson, function(i, ledger) { $("#detailLedger").append($("<option>").val(ledger.optionValue).text(ledger.optionTitle)); });
	});
});
$("#detailLedger").change(function() {
	var ledgerId = $(this).val();
	$("#detailHint").text("");
	if (voucherEntityType == 2) {
		$.getJSON("${pageContext.request.contextPath}/ajaxaccount/getPropertyPrincipalInterestDueAmount.htm", {propertySubLedgerId: ledgerId}, function(data) {
			if (data.propertyId) $("#detailAmount").val(((data.propertyPrincipalDueAmt || 0) + (data.propertyInterestDueAmt || 0)
				+ (data.propertyOtherDueAmt || 0) + (data.propertySuppleInterestDueAmt || 0)).toFixed(2));
		});
	} else if (voucherEntityType == 1) {
		$.getJSON("${pageContext.request.contextPath}/ajaxaccount/getTdsPaymentTaxRateDetailsBO.htm",
			{accountLedgerSubTypeId: ledgerId, voucherDate: $("#voucherDate").val()}, function(data) {
			if (data.rate) $("#detailHint").text("TDS " + data.rate + "%");
		});
	}
});
$("#detailAdd").click(function() {
	var ledger = $("#detailLedger option:selected");
	if (!ledger.val()) return;
	var row = $("<tr>").append($("<td>").text(${jornalEntryDetailsTypeId} == 1 ? "Dr" : "Cr")
			.prepend($('<input type="hidden" name="detailsJournalEntryDetailsTypeId">').val(${jornalEntryDetailsTypeId})))
		.append($("<td>").text(ledger.text()).prepend($('<input type="hidden" name="detailsLedgerSubTypeId">').val(ledger.val())))
		.append($("<td>").append($('<input type="text" name="detailsAmount" required="required">').val($("#detailAmount").val())))
		.append('<td><a href="#" class="removeLine">Remove</a></td>');
	$("#voucherDetails").append(row);
	$("#detailPopup").empty();
	sumLines();
});
</script>
